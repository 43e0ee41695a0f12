/*
 * Builds, once, the xUtils database config that Dao opens its DbManager from. The config allows
 * transactions, turns on write-ahead logging whenever the database opens, and drops the person
 * table when the version goes up.
 */
package com.hotel.mhome.maijia.tshood.db;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

/**
 * 数据库工具类
 */

public class DbUtils {
    /**
     * Raising this value triggers the upgrade listener below, which discards every stored Person
     * row.
     */
    private static final int CURRENT_DB_VERSION = 3;

    private static DbManager.DaoConfig daoConfig;

    public static DbManager.DaoConfig getDaoConfig() {
        // Created on the first call and reused after that, so all callers share one config object.
        if (daoConfig == null) {
            daoConfig = new DbManager.DaoConfig();
            daoConfig.setAllowTransaction(true)
                    .setDbName("MhomeHotel.db")
                    .setDbVersion(CURRENT_DB_VERSION)
                    .setDbOpenListener(new DbManager.DbOpenListener() {
                        @Override
                        public void onDbOpened(DbManager db) {
                            // 开启WAL
                            db.getDatabase().enableWriteAheadLogging();
                        }
                    })
                    .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                        @Override
                        public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                            // Example: moving from version 2 to 3 drops the person table, so
                            // Person must be saved again afterwards.
                            if (newVersion > oldVersion) {
                                //数据库有升级
                                try {
                                    db.dropTable(Person.class);
                                } catch (DbException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        }
        return daoConfig;
    }
}

/*
 * Gives single-table access to the stored Person through an xUtils DbManager opened from the
 * shared DbUtils config.
 */
package com.hotel.mhome.maijia.tshood.db;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class Dao {
    private DbManager db = x.getDb(DbUtils.getDaoConfig());

    public void save(Person entity) throws Exception {
        db.save(entity);
    }

    public Person getPerson() throws Exception {
        // Returns the first Person row; like save, it passes database errors on to the caller
        // instead of handling them.
        return db.findFirst(Person.class);
    }

    /**
     * Returns false after printing the error instead of throwing, so callers learn of failure only
     * through the result.
     */
    public boolean update(Person entity, String... columnNames) {
        try {
            db.update(entity, columnNames);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void deleteTable() {
        try {
            db.dropTable(Person.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Opens push_timestamp.db at version 1 and, when the file is first created, makes a one-column
 * table whose timestamp primary key keeps each stored value unique; onUpgrade does nothing.
 */
package com.oblatix.push.sdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TimestampOpenHelper extends SQLiteOpenHelper {

    protected static String databaseName = "push_timestamp.db";
    protected static int databaseVersion = 1;
    public TimestampOpenHelper(Context context) {
        super(context, databaseName, null, databaseVersion);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists push_timestamp(timestamp LONG PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}

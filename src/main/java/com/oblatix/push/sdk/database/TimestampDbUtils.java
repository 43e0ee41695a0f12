/*
 * Records message timestamps in the SQLite table push_timestamp so that a timestamp already seen
 * can be detected. The constructor builds the open helper and at once prunes rows older than one
 * day before the current time, so each new instance starts from a trimmed table. insertTimestamp,
 * isExist and deleteExpired each open their own database handle from the helper and close it
 * before returning. getInstance and init share the static instance, and both create it only while
 * it is still null.
 */
package com.oblatix.push.sdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.oblatix.push.sdk.retry.PushLog;

/**
 * 功能描述：时间戳存数据库
 */
public class TimestampDbUtils {

    private static TimestampDbUtils    instance;
    public         TimestampOpenHelper helper;
    public TimestampDbUtils(Context context){
        if (null==helper){
            helper=new TimestampOpenHelper(context);
        }
        deleteExpired(System.currentTimeMillis());
    }


    public static TimestampDbUtils getInstance(Context context){
           if (null==instance) {
                    instance=new TimestampDbUtils(context);
            }
           return instance;
       }

    public static void init(Context context){
        if (null==instance) {
            instance=new TimestampDbUtils(context);
        }
    }

    //插入消息时间
    public void insertTimestamp(long timestamp){
            ContentValues values=new ContentValues();
            values.put("timestamp",timestamp);
            SQLiteDatabase db=helper.getWritableDatabase();
            // timestamp is the table's primary key, so inserting a value already present fails,
            // and SQLiteDatabase.insert reports that by returning -1 instead of throwing.
            db.insert("push_timestamp",null,values);
            db.close();
        }


    //查询消息事件是否已经在数据库中
    public boolean isExist(long timestamp){

        PushLog.logDebug("DBUTILS","dbtuils  timestamp getIsExist  = "+timestamp);
            SQLiteDatabase db=helper.getReadableDatabase();
            Cursor         cursor=null;
            boolean        isExists=false;
            try{
                   // The long is passed as its decimal string for an exact match: 12345 is
                   // compared against the row whose key is 12345.
                   cursor=db.query("push_timestamp",new String[]{"timestamp"}, "timestamp=?",new String[]{String.valueOf(timestamp)}, null, null, null);
                if (cursor!=null&&cursor.getCount()>0)
                {
                    //有数据
                    isExists=true;
                }else{
                   isExists=false;
                }
            }catch(Exception e){
                // A query error is only printed and leaves isExists false, so a failure reads as
                // "not seen".
                e.printStackTrace();
            }finally{
                if (db!=null)db.close();
                if (cursor!=null)cursor.close();
            }

        PushLog.logDebug("DBUTILS","dbtuils  timestamp getIsExist  = "+isExists);
            return isExists;
        }

        /**
         * 删除早于由 currentTime 算出的阈值的时间戳记录
         */
          public void deleteExpired(long currentTime){
              SQLiteDatabase db=helper.getWritableDatabase();
              // The threshold is one day (86,400,000 ms) before currentTime.
              long timestamp =currentTime-24*3600*1000;
              PushLog.logDebug("DBUTILS","dbtuils  delete timestamp  = "+currentTime);
              // Example: currentTime 100,000,000 gives a threshold of 13,600,000, and every row
              // strictly below it is removed; the returned count is only logged.
              int count=db.delete("push_timestamp", "timestamp<?",new String[]{String.valueOf(timestamp)});
              PushLog.logDebug("DBUTILS","delete  count = "+count);
            db.close();
        }
}

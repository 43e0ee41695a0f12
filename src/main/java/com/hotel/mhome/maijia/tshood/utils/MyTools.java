/*
 * Static helpers shared by the screens: plain toasts, the logout path, a click throttle that keeps
 * one shared timestamp, date checks and parsing, two-decimal formatting and dp-to-pixel
 * conversion.
 */
package com.hotel.mhome.maijia.tshood.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.hotel.mhome.maijia.tshood.activity.LoginActivity;
import com.hotel.mhome.maijia.tshood.db.Dao;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyTools {
    /**
     * Shared by every isFastClick caller, so a click on one button can throttle a click on
     * another. It starts at 0, so the first call returns false.
     */
    private static long lastClickTime;

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** 登录过期: 清除本地用户, 回到登录页 */
    public static void exitLogin(Activity activity) {
        new Dao().deleteTable();
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("message", "登录已过期，请重新登录");
        activity.startActivity(intent);
        activity.finish();
    }

    /** 距上次(未被拦下的)点击不足 ms 毫秒时返回 true */
    public static boolean isFastClick(int ms) {
        long now = System.currentTimeMillis();
        // With ms 500, a click at 1000 passes and is stored. A click at 1300 is blocked without
        // moving the stamp, and one at 1600 passes again.
        if (now - lastClickTime < ms) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** date 早于现在一天及以上 */
    public static boolean isOverOneDay(Date date) {
        // Counts whole days by integer division: 23 h 59 min gives 0 and false, while 24 h gives 1
        // and true. A future date gives a negative count and false.
        return (System.currentTimeMillis() - date.getTime()) / 1000 / 60 / 60 / 24 >= 1;
    }

    /** "2018-05-01T00:00:00+08:00" 按其中的日期和时刻转为 Date */
    public static Date dealDateFormat(String date) throws ParseException {
        // Parsing stops after the seconds, so the offset is never read and the time is taken in
        // the device's default zone.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(date);
    }

    public static String formatFloatNumber(double value) {
        // For example, 3.14159 gives "3.14" and 0.5 gives "0.50".
        return new DecimalFormat("0.00").format(value);
    }

    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

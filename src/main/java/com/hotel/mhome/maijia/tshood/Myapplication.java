/*
 * Keeps process-wide state: the static changes and checkRcuWarnTip strings that screens set and
 * read, a static list of activities that addActivity appends to, and one EZOpenSDK instance handed
 * out by getOpenSDK.
 */
package com.hotel.mhome.maijia.tshood;

import android.app.Activity;
import android.app.Application;

import com.ezopen.sdk.EZOpenSDK;

import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

public class Myapplication extends Application {
    /** 待上报的房态变更 / RCU 警告提示 (JSON 数组文本) */
    public static String changes;
    public static String checkRcuWarnTip;

    private static final List<Activity> activities = new ArrayList<>();
    private static final EZOpenSDK openSDK = new EZOpenSDK();

    @Override
    public void onCreate() {
        super.onCreate();
        // Initializes xUtils with the application so screens can call x.http() later.
        x.Ext.init(this);
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static EZOpenSDK getOpenSDK() {
        return openSDK;
    }
}

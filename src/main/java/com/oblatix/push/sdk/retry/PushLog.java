/*
 * Wraps android.util.Log for the SDK's info and debug output behind one global switch: while it is
 * off, calls log nothing and return 0; otherwise they return Log's own result.
 */
package com.oblatix.push.sdk.retry;

import android.util.Log;

/**
 * 日志打印 提供 Debug Info log
 *
 */
public class PushLog {

    /**
     * Starts off; being public and static, setting it affects every caller at once.
     */
    public static boolean enabled = false;

    /**
     * A class named Foo gives the tag "oblatix_Foo".
     */
    public static String buildTag(@SuppressWarnings("rawtypes") Class classInstance) {
        return String.format("oblatix_%s", classInstance.getSimpleName());

    }

    public static int logInfo(String tag, String message) {
        if (!enabled) {
            return 0;
        }
        return Log.i(tag, message);
    }

    public static int logDebug(String tag, String message) {
        if (!enabled) {
            return 0;
        }
        return Log.d(tag, message);
    }
}

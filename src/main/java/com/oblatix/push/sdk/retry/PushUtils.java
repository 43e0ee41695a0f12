/*
 * Holds the push SDK's static helpers for three jobs: sending action intents to MQTTService,
 * keeping push state in one private SharedPreferences file, and managing a local log file that
 * LogUploadTask uploads. Preference getters supply a default for keys never written, and setters
 * commit synchronously. getDeviceId builds an identifier from serial, settings and CPU values
 * once, then serves the stored copy. readOrWriteLog locks the PushUtils class, the same monitor
 * LogUploadTask holds while it rereads, deletes and rewrites the file, so appends made through
 * readOrWriteLog cannot fall between those steps.
 */
package com.oblatix.push.sdk.retry;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.oblatix.push.sdk.OblatixPushSDK;
import com.oblatix.push.sdk.service.MQTTService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

public class PushUtils {
    /**
     * Package-private so LogUploadTask can log under the same tag.
     */
    static String TAG = "OblatixPushUtils";

    /**
     * This and the next four methods send an explicit intent to MQTTService that differs only in
     * its action string; startService delivers it to the running service or creates the service
     * first.
     */
    public static void startPush(Context context) {
        Intent mqttIntent = new Intent(context, MQTTService.class);
        mqttIntent.setAction("MqttService.START");
        context.startService(mqttIntent);
    }

    public static void stopPush(Context context) {
        Intent mqttIntent = new Intent(context, MQTTService.class);
        mqttIntent.setAction("MqttService.STOP");
        context.startService(mqttIntent);
    }

    public static void subscribePrivate(Context context) {
        Intent mqttIntent = new Intent(context, MQTTService.class);
        mqttIntent.setAction("MqttService.PRIVATE_SUB");
        context.startService(mqttIntent);
    }

    public static void unsubscribePrivate(Context context) {
        Intent mqttIntent = new Intent(context, MQTTService.class);
        mqttIntent.setAction("MqttService.PRIVATE_UNSUB");
        context.startService(mqttIntent);
    }

    public static void registerPush(Context context) {
        Intent mqttIntent = new Intent(context, MQTTService.class);
        mqttIntent.setAction("MqttService.REGIST");
        context.startService(mqttIntent);
    }

    /**
     * Same delivery as above but with no action set, so the service receives an intent whose
     * getAction() is null.
     */
    public static void startMqttService(Context context) {
        Intent mqttIntent = new Intent(context, MQTTService.class);
        context.startService(mqttIntent);
    }

    /**
     * Defaults to true, so push counts as started until setPushStarted(false) has been stored.
     */
    public static boolean isPushStarted(Context context) {
        return context.getSharedPreferences(
                "ezvizpushlocalinfo", Context.MODE_PRIVATE)
                .getBoolean("oblatix_push_start", true);
    }

    /**
     * commit() writes to disk before returning, unlike apply(); its boolean result is dropped
     * here, and every setter in this class follows the same pattern.
     */
    public static void setPushStarted(Context context, boolean started) {
        context.getSharedPreferences("ezvizpushlocalinfo",
                Context.MODE_PRIVATE).edit()
                .putBoolean("oblatix_push_start", started).commit();
    }

    public static String getClientId(Context context) {
        return context.getSharedPreferences(
                "ezvizpushlocalinfo", Context.MODE_PRIVATE)
                .getString("oblatix_push_clientId", "");
    }

    public static void setClientId(Context context, String clientId) {
        context.getSharedPreferences("ezvizpushlocalinfo",
                Context.MODE_PRIVATE).edit()
                .putString("oblatix_push_clientId", clientId).commit();
    }

    public static String getMqtts(Context context) {
        return context.getSharedPreferences(
                "ezvizpushlocalinfo", Context.MODE_PRIVATE)
                .getString("oblatix_push_mqtts", "");
    }

    /**
     * Both values default to "", so a fresh install reports false until both the client id and the
     * mqtts value have been saved.
     */
    public static boolean isRegistered(Context context) {
        if (TextUtils.isEmpty(getClientId(context))
                || TextUtils.isEmpty(getMqtts(context))) {
            return false;
        }
        return true;
    }

    /**
     * Defaults to false when the flag has never been stored.
     */
    public static boolean isClientIdRequested(Context context) {
        return context.getSharedPreferences(
                "ezvizpushlocalinfo", Context.MODE_PRIVATE)
                .getBoolean("oblatix_push_getclientId", false);
    }

    public static void setClientIdRequested(Context context, boolean requested) {
        context.getSharedPreferences("ezvizpushlocalinfo",
                Context.MODE_PRIVATE).edit()
                .putBoolean("oblatix_push_getclientId", requested).commit();
    }

    public static void setMqtts(Context context, String mqtts) {
        context.getSharedPreferences("ezvizpushlocalinfo",
                Context.MODE_PRIVATE).edit()
                .putString("oblatix_push_mqtts", mqtts).commit();
    }

    public static boolean isLoggedIn(Context context) {
        return context.getSharedPreferences(
                "ezvizpushlocalinfo", Context.MODE_PRIVATE)
                .getBoolean("oblatix_push_login_status", false);
    }

    public static void setLoginStatus(Context context, boolean status) {
        context.getSharedPreferences("ezvizpushlocalinfo",
                Context.MODE_PRIVATE).edit()
                .putBoolean("oblatix_push_login_status", status).commit();
    }

    public static String getOldTicket(Context context) {
        return context.getSharedPreferences(
                "ezvizpushlocalinfo", Context.MODE_PRIVATE)
                .getString("oblatix_push_old_ticket", "");
    }

    public static void setOldTicket(Context context, String oldTicket) {
        context.getSharedPreferences("ezvizpushlocalinfo",
                Context.MODE_PRIVATE).edit()
                .putString("oblatix_push_old_ticket", oldTicket).commit();
    }

    public static String getLoginTicket(Context context) {
        return context.getSharedPreferences(
                "ezvizpushlocalinfo", Context.MODE_PRIVATE)
                .getString("oblatix_push_login_ticket", "");
    }

    public static void setLoginTicket(Context context, String loginTicket) {
        context.getSharedPreferences("ezvizpushlocalinfo",
                Context.MODE_PRIVATE).edit()
                .putString("oblatix_push_login_ticket", loginTicket).commit();
    }

    /**
     * Unlike the other boolean flags here, this one defaults to true.
     */
    public static boolean isClearSession(Context context) {
        return context.getSharedPreferences(
                "ezvizpushlocalinfo", Context.MODE_PRIVATE)
                .getBoolean("oblatix_push_clear_session", true);
    }

    public static void setClearSession(Context context, boolean clearSession) {
        context.getSharedPreferences("ezvizpushlocalinfo",
                Context.MODE_PRIVATE).edit()
                .putBoolean("oblatix_push_clear_session", clearSession).commit();
    }

    public static String getDeviceId(Context context) {
        String id = "";
        SharedPreferences sharedPreferences = context.getSharedPreferences("ezvizpushlocalinfo", Context.MODE_PRIVATE);
        id = sharedPreferences.getString("oblatix_push_deviceId", "");

        // Only the first call, or a call after the key has been removed, reaches buildDeviceId.
        // Because the built value ends with a timestamp, every build differs, and only this stored
        // copy keeps the id the same across calls.
        if (null == id || id.equals("")) {
            id = buildDeviceId(context);
            sharedPreferences.edit().putString("oblatix_push_deviceId", id).commit();
        }
        return id;
    }

    public static String buildDeviceId(Context context) {
        String serial = android.os.Build.SERIAL;
        String androidId;
        // null, empty, "unknown" and "UNKNOWN" are all replaced by sixteen zeros; the Android id
        // and CPU serial below follow the same rule, so each of the three parts is always present.
        if (serial == null || serial.equals("") || serial.equals("unknown") || serial.equals("UNKNOWN")) {
            serial = "0000000000000000";
        }
        PushLog.logDebug(TAG, "android.os.Build.SERIAL:" + serial);
        PushLog.logDebug(TAG, "android.os.Build.SERIAL:" + serial);
        androidId = android.provider.Settings.Secure.getString(
                context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        if (androidId == null || androidId.equals("") || androidId.equals("unknown") || androidId.equals("UNKNOWN")) {
            androidId = "0000000000000000";
        }
        PushLog.logDebug(TAG, "androidId:" + androidId);
        PushLog.logDebug(TAG, "androidId:" + androidId);
        String CpuSerial = getCpuSerial();
        if (CpuSerial == null || CpuSerial.equals("") || CpuSerial.equals("unknown") || CpuSerial.equals("UNKNOWN")) {
            CpuSerial = "0000000000000000";
        }
        PushLog.logDebug(TAG, CpuSerial);
        PushLog.logDebug(TAG, CpuSerial);
        // Joins the three parts, the fixed separator and the current time in milliseconds.
        // Example: serial "ABC", a missing Android id, CPU serial "123" and time 42 give
        // "ABC0000000000000000123#$%42".
        StringBuffer sb = new StringBuffer();
        sb.append(serial);
        sb.append(androidId);
        sb.append(CpuSerial);
        sb.append("#$%");
        sb.append(System.currentTimeMillis());
        PushLog.logDebug(TAG, sb.toString());
        return sb.toString();
    }

    /**
     * Returns versionName, or null when the package lookup throws; the exception is only printed.
     */
    public static String getAppVersion(Context context) {
        try {
            String packageName = context.getPackageName();
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the static field on OblatixPushSDK rather than preferences, so the result is whatever
     * that field holds at call time.
     */
    public static String getAppKey(Context context) {
        return OblatixPushSDK.mAppKey;
    }

    /**
     * Read from a static field on OblatixPushSDK in the same way as the app key.
     */
    public static String getAppSecret(Context context) {
        return OblatixPushSDK.mAppScrete;
    }

    /**
     * Runs "cat /proc/cpuinfo" and returns the trimmed text after the first colon of the first
     * line containing "Serial". For example, "Serial\t\t: abc123" yields "abc123". Without a
     * colon, indexOf gives -1, so the whole line is taken. If no such line is found, or the
     * command fails with any exception, the sixteen-zero default is returned.
     */
    public static String getCpuSerial() {
        String result = "0000000000000000";
        Process process = null;
        InputStreamReader ir = null;
        LineNumberReader input = null;

        try {
            process = Runtime.getRuntime().exec("cat /proc/cpuinfo");
            ir = new InputStreamReader(process.getInputStream());
            input = new LineNumberReader(ir);
            // Reads at most 99 lines and stops early at end of stream.
            for (int i = 1; i < 100; i++) {
                String str = input.readLine();
                if (str != null) {
                    if (str.indexOf("Serial") > -1) {
                        int index = str.indexOf(":");
                        int length = str.length();
                        result = TextUtils.substring(str, index + 1, length);
                        result = result.trim();
                        break;
                    }
                } else {
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e2) {
        } finally {
            // Runs whether or not reading succeeded: it closes the reader, then the underlying
            // stream, then destroys the process.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (ir != null) {
                try {
                    ir.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        return result;
    }

    /**
     * Does nothing unless the client id, app key and app secret are all non-empty. Otherwise the
     * upload runs on a new thread, so the caller returns at once.
     */
    public static void uploadLogIfConfigured(Context context) {
        if (TextUtils.isEmpty(getClientId(context))
                || TextUtils.isEmpty(getAppKey(context))
                || TextUtils.isEmpty(getAppSecret(context))) {
            return;
        }
        new Thread(new LogUploadTask(context)).start();
    }

    /**
     * Reads the whole log file in one call and decodes it with the platform default charset. It
     * returns null when the file is missing, is not a readable regular file, is empty, or fails to
     * open or read.
     */
    public static String readLogFile(Context context) {
        File file = null;    //日志文件
        file = new File(context.getFilesDir(), "ezvizpush_log");
        String s = null;
        if (file.exists()) {
            if (file.isFile() && file.canRead()) {    //读取操作
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(file);
                    // For a local file, available() gives the number of remaining bytes, which
                    // sizes the buffer here.
                    int lenght = fis.available();
                    byte[] buffer = new byte[lenght];
                    if (lenght > 0) {
                        fis.read(buffer);
                        s = new String(buffer);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // With logging enabled, the full log content is printed at debug level.
                    if (TextUtils.isEmpty(s)) {
                        PushLog.logDebug(TAG, "log is null");
                    } else {
                        PushLog.logDebug("haha", s);
                    }
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                PushLog.logDebug(TAG, "log is null");
            }
        } else {
            PushLog.logDebug(TAG, "log is null");
        }

        return s;
    }

    /**
     * Deletes only a regular, writable file; the delete result is not checked, so a failed delete
     * leaves the old content in place.
     */
    public static void deleteLogFile(Context context) {
        File file = null;

        //日志文件
        file = new File(context.getFilesDir(), "ezvizpush_log");
        if (file.exists()) {
            if (file.isFile() && file.canWrite()) {
                file.delete();
            }

        }
    }

    /**
     * The static synchronized modifier locks PushUtils.class. Java monitors are reentrant, so
     * LogUploadTask can call this while already holding that lock. A null or empty argument means
     * read, and the file content is returned (possibly null). Otherwise the text is appended and
     * "" is returned.
     */
    public static synchronized String readOrWriteLog(Context context, String log) {
        String s = "";
        if (TextUtils.isEmpty(log)) {
            s = readLogFile(context);
        } else {
            writeLog(context, log);
        }
        return s;
    }

    public static void writeLog(Context context, String log) {
        File file = null;
        File logPath = context.getFilesDir();
        // mkdirs returns false and changes nothing when the directory already exists.
        if (!logPath.exists() || logPath.isDirectory()) {
            logPath.mkdirs();
        }

        file = new File(logPath, "ezvizpush_log");//日志文件
        // A failed create is only printed; the FileWriter below would still create the file when
        // it opens it.
        if (!file.exists() || file.isDirectory()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        FileWriter writer = null;
        try {
            // The true flag opens in append mode, so earlier lines are kept; the text is encoded
            // with the platform default charset.
            writer = new FileWriter(file, true);
            writer.write(log);
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The finally block flushes and closes even after a failed write, releasing the file
            // handle on every path.
            if (writer != null) {
                try {
                    writer.flush();
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Appends on its own thread through readOrWriteLog, so this write never overlaps a read.
     */
    public static void writeLogAsync(final Context context, final String log) {
        new Thread(new LogWriteTask(context, log)).start();
    }
}

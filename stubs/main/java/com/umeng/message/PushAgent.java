package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for Umeng's push registration service (its served jar fails the JVM's verifier):
 * the registration id is a token for this device, made on first use and kept in
 * SharedPreferences.
 */
public class PushAgent {
    private static final String KEY = "registration_id";
    private final SharedPreferences preferences;

    private PushAgent(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("push_agent", Context.MODE_PRIVATE);
    }

    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    public synchronized String getRegistrationId() {
        String id = preferences.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(KEY, id).commit();
        }
        return id;
    }
}

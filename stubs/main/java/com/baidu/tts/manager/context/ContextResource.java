package com.baidu.tts.manager.context;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the Baidu TTS SDK's per-Context resource (SDK not to be had here): its value is
 * the package name of the Context it was made for, or null once that Context is gone.
 */
public class ContextResource {
    private final WeakReference<Context> context;

    public ContextResource(WeakReference<Context> context) {
        this.context = context;
    }

    public String getValue() {
        Context c = context.get();
        return c == null ? null : c.getPackageName();
    }
}

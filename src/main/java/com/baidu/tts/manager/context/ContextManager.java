/*
 * Keeps one process-wide context registry: a weak reference to the current Android Context, a
 * cache of ContextResource objects keyed by WeakReference, and a string property table filled at
 * construction. Callers must call setContext before getCurrent, getContext or getCurrentValue,
 * which all read through that reference; destroy empties the cache and drops the reference. The
 * start, resume and pause hooks do nothing, and create returns null.
 */
package com.baidu.tts.manager.context;

import android.content.Context;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.constants.PropertyKey;
import com.baidu.tts.lifecycle.Lifecycle;

import java.lang.ref.WeakReference;
import java.util.Hashtable;

/**
 * 上下文管理
 */
public class ContextManager implements Lifecycle {

    /**
     * getInstance uses double-checked locking, which needs this field to be volatile so another
     * thread cannot see a partly built instance.
     */
    private static volatile ContextManager instance;
    private WeakReference<Context> currentContext;

    /**
     * WeakReference does not override equals or hashCode, so an entry matches only the identical
     * reference object, not the same Context wrapped a second time.
     */
    private Hashtable<WeakReference<Context>, ContextResource> cache = new Hashtable<WeakReference<Context>, ContextResource>();
    private Hashtable<String, Object> properties = new Hashtable<String, Object>();

    private ContextManager() {
        init();
    }

    public static ContextManager getInstance() {
        if (instance == null) {
            synchronized (ContextManager.class) {
                if (instance == null) {
                    instance = new ContextManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void start() {

    }

    @Override
    public void resume() {

    }

    private void init() {
        properties.put(PropertyKey.CTP.getKey(), "10");
        properties.put(PropertyKey.VERSION.getKey(), "V2.3.1");
    }

    @Override
    public TtsError create() {
        return null;
    }

    @Override
    public void destroy() {
        if (cache != null) {
            cache.clear();
        }
        currentContext = null;
    }

    @Override
    public void pause() {

    }

    /**
     * Looks up this exact reference object and creates and stores a resource on first use; a null
     * reference returns null and leaves the cache untouched.
     */
    public ContextResource getOrCreate(WeakReference<Context> context) {
        if (context == null) {
            return null;
        }
        ContextResource contextResource = cache.get(context);

        if (contextResource == null) {
            contextResource = new ContextResource(context);
            cache.put(context, contextResource);
        }
        return contextResource;
    }

    public ContextResource getCurrent() {
        // setContext wraps the context in a fresh WeakReference on every call, so the first
        // getCurrent after each setContext adds a new cache entry, even for the same Context.
        return getOrCreate(currentContext);
    }

    public Context getContext() {
         return currentContext.get();
    }

    public void setContext(Context context) {
        this.currentContext = new WeakReference<Context>(context);
    }

    public String getProperty(String key) {
        String result = null;
        // A non-String value makes the cast throw, and the exception is swallowed, so the method
        // returns null, just as it does for an absent key.
        try {
            result = (String) properties.get(key);
        } catch (Exception e) {
        }
        return result;
    }

    public String getCurrentValue() {
        String result = null;
        try {
            ContextResource resource = getCurrent();
            if (resource != null) {
                result = resource.getValue();
            }
        } catch (Exception e) {
        }
        return result;
    }

    public String getVersion() {
        return getProperty(PropertyKey.VERSION.getKey());
    }

}

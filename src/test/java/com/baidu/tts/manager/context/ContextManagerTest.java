/*
 * Checks the ContextManager singleton: its default CTP property and version string, that
 * getCurrent returns the same resource until setContext is called again, and that destroy clears
 * both the current resource and its value.
 */
package com.baidu.tts.manager.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.baidu.tts.constants.PropertyKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric supplies a real Application for setContext.
 */
@RunWith(RobolectricTestRunner.class)
public class ContextManagerTest {

    @Test
    public void defaultsAndOneResourcePerSetContextUntilDestroy() {
        ContextManager manager = ContextManager.getInstance();
        // Defaults are checked first, before setContext or destroy change the shared singleton;
        // setting the same application a second time must still yield a new resource.
        assertEquals("10", manager.getProperty(PropertyKey.CTP.getKey()));
        assertEquals("V2.3.1", manager.getVersion());

        Context app = RuntimeEnvironment.getApplication();
        manager.setContext(app);
        ContextResource first = manager.getCurrent();
        assertSame(first, manager.getCurrent());
        assertSame(app, manager.getContext());
        manager.setContext(app);
        assertNotSame(first, manager.getCurrent());

        manager.destroy();
        assertNull(manager.getCurrent());
        assertNull(manager.getCurrentValue());
    }
}

package com.oblatix.push.sdk;

import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

/** Waits up to ten seconds for a condition the push client's threads bring about. */
public class Wait {
    public static void until(BooleanSupplier condition) throws InterruptedException {
        // 100 tries 100 ms apart make about ten seconds; the check after the loop fails the test
        // if the condition never held.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }
}

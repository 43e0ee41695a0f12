/*
 * Checks the store of message times. A stored time is found afterwards, storing the same time
 * twice is accepted, and deleteExpired(now) removes times older than a day.
 */
package com.oblatix.push.sdk.database;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The message times kept so that each push is taken once, and their pruning after a day. */
@RunWith(RobolectricTestRunner.class)
public class TimestampDbUtilsTest {

    @Test
    public void timestampsAreKeptOnceAndPrunedAfterADay() {
        TimestampDbUtils db = new TimestampDbUtils(RuntimeEnvironment.getApplication());
        long now = System.currentTimeMillis();
        long dayAgo = now - 24 * 3600 * 1000L;
        assertFalse(db.isExist(now));
        db.insertTimestamp(now);
        db.insertTimestamp(now);
        db.insertTimestamp(dayAgo - 1);
        db.insertTimestamp(dayAgo + 60000);
        assertTrue(db.isExist(now));

        // dayAgo - 1 is a millisecond past a day old and is removed; dayAgo + 60000 is a minute
        // short of a day and stays.
        db.deleteExpired(now);
        assertFalse(db.isExist(dayAgo - 1));
        assertTrue(db.isExist(dayAgo + 60000));
        assertTrue(db.isExist(now));
    }
}

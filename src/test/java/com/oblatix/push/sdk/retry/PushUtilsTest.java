/*
 * Tests PushUtils' stored flags and strings, its device id, its log file and its upload, and
 * RetryCounter's waits. The upload test points HttpClient at a local PushServer and counts the
 * requests it records. Log writes and uploads run on other threads, so their results are polled
 * with Wait.until. The SDK's key and secret, HttpClient.BASE_URL and the retry count are static,
 * so tests set them explicitly.
 */
package com.oblatix.push.sdk.retry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.oblatix.push.sdk.OblatixPushSDK;
import com.oblatix.push.sdk.Wait;
import com.oblatix.push.sdk.net.HttpClient;

import java.io.File;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pushserver.PushServer;

/** The push client's stored state, its log and its retry waits. */
@RunWith(RobolectricTestRunner.class)
public class PushUtilsTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The key and secret are static and outlive a test; clearing them keeps an earlier test's
        // values out of this one.
        OblatixPushSDK.mAppKey = null;
        OblatixPushSDK.mAppScrete = null;
    }

    @Test
    public void storedStateRoundTripsFromItsDefaults() {
        // By default push started and clear session are on, every other flag is off, and both
        // tickets are empty strings.
        assertTrue(PushUtils.isPushStarted(context));
        assertTrue(PushUtils.isClearSession(context));
        assertFalse(PushUtils.isRegistered(context));
        assertFalse(PushUtils.isClientIdRequested(context));
        assertFalse(PushUtils.isLoggedIn(context));
        assertEquals("", PushUtils.getOldTicket(context));
        assertEquals("", PushUtils.getLoginTicket(context));

        PushUtils.setPushStarted(context, false);
        PushUtils.setClearSession(context, false);
        PushUtils.setClientId(context, "c1");
        // A client id alone does not count as registered; after the remaining setters below, it
        // does.
        assertFalse(PushUtils.isRegistered(context));
        PushUtils.setMqtts(context, "tcp://broker:1883");
        PushUtils.setClientIdRequested(context, true);
        PushUtils.setLoginStatus(context, true);
        PushUtils.setOldTicket(context, "t0");
        PushUtils.setLoginTicket(context, "t1");

        assertFalse(PushUtils.isPushStarted(context));
        assertFalse(PushUtils.isClearSession(context));
        assertTrue(PushUtils.isRegistered(context));
        assertEquals("c1", PushUtils.getClientId(context));
        assertEquals("tcp://broker:1883", PushUtils.getMqtts(context));
        assertTrue(PushUtils.isClientIdRequested(context));
        assertTrue(PushUtils.isLoggedIn(context));
        assertEquals("t0", PushUtils.getOldTicket(context));
        assertEquals("t1", PushUtils.getLoginTicket(context));
    }

    @Test
    public void deviceIdIsBuiltOnceAndKept() throws Exception {
        String id = PushUtils.getDeviceId(context);
        assertTrue(id.contains("#$%"));
        // The pause lets a freshly built id differ from the first, while getDeviceId still returns
        // the first; so the id is stored on first use and not rebuilt.
        Thread.sleep(5);
        assertNotEquals(id, PushUtils.buildDeviceId(context));
        assertEquals(id, PushUtils.getDeviceId(context));
    }

    @Test
    public void logIsAppendedThenRead() throws Exception {
        // Given null the call only reads, and gives null while no log exists; given text it
        // appends.
        assertNull(PushUtils.readOrWriteLog(context, null));
        PushUtils.readOrWriteLog(context, "one\n");
        PushUtils.writeLogAsync(context, "two\n");
        // writeLogAsync appends on another thread, so the combined text is polled for rather than
        // read once.
        Wait.until(() -> "one\ntwo\n".equals(PushUtils.readOrWriteLog(context, null)));
    }

    @Test
    public void logIsUploadedWhenConfiguredAndDeletedOnlyOnSuccess() throws Exception {
        PushServer server = new PushServer("key", "secret", "tcp://127.0.0.1:1");
        HttpClient.BASE_URL = server.url();
        try {
            PushUtils.readOrWriteLog(context, "pushed a=1&b=2\n");
            OblatixPushSDK.mAppKey = "key";
            OblatixPushSDK.mAppScrete = "secret";
            // With no client id, no request is sent; the total of two at the end shows this call
            // added none.
            PushUtils.uploadLogIfConfigured(context); // no client id yet
            PushUtils.setClientId(context, "c1");
            OblatixPushSDK.mAppScrete = "wrong";
            // A wrong secret still reaches the server and is counted, but the log must survive
            // that failure. Waiting for this first request keeps the two uploads' counts apart.
            PushUtils.uploadLogIfConfigured(context);
            Wait.until(() -> server.requests.size() == 1);

            OblatixPushSDK.mAppScrete = "secret";
            PushUtils.uploadLogIfConfigured(context);
            File log = new File(context.getFilesDir(), "ezvizpush_log");
            // The removal of the ezvizpush_log file marks success. The second recorded request
            // carries the log's text together with the app key and client id.
            Wait.until(() -> !log.exists());
            assertEquals(2, server.requests.size());
            Map<String, String> upload = server.requests.get(1);
            assertEquals("/v1/callback", upload.get("path"));
            assertEquals("key", upload.get("appKey"));
            assertEquals("c1", upload.get("clientId"));
            assertEquals("pushed a=1&b=2\n", upload.get("log"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void retryWaitsGrowWithTheCount() {
        // Each pair is a count and its expected wait: 0 at count 0, 10 at 1, 30 from 3 through 5,
        // 60 at 6, 180 at 10, 600 at 20 and 1200 at 30.
        int[][] countAndWait = {{0, 0}, {1, 10}, {3, 30}, {5, 30}, {6, 60}, {10, 180}, {20, 600}, {30, 1200}};
        for (int[] pair : countAndWait) {
            RetryCounter.setCount(pair[0]);
            assertEquals(pair[1], RetryCounter.getWaitingTime());
        }
        // Count 31 still gives 1200, so the wait stops growing at count 30.
        RetryCounter.increment();
        assertEquals(1200, RetryCounter.getWaitingTime());
        // The counter is static; resetting it keeps this test's count out of other tests.
        RetryCounter.setCount(0);
    }
}

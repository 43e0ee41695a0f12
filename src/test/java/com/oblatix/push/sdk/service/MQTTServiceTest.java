/*
 * Drives MQTTService end to end. PushUtils starts service intents, and deliver() hands each one to
 * a Robolectric-built service. The service talks HTTP to a local PushServer and MQTT to an
 * in-process Moquette broker. The broker runs once for the class on a free loopback port; each
 * test gets a fresh PushServer that gives out the broker's address, and a freshly created service.
 * Results are seen through PushUtils' stored state, its log and the broker's connected clients,
 * polled with Wait.until.
 */
package com.oblatix.push.sdk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.oblatix.push.sdk.OblatixPushSDK;
import com.oblatix.push.sdk.Wait;
import com.oblatix.push.sdk.net.HttpClient;
import com.oblatix.push.sdk.retry.PushUtils;

import io.moquette.broker.ClientDescriptor;
import io.moquette.broker.Server;

import java.net.ServerSocket;
import java.util.Map;
import java.util.Properties;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import pushserver.PushServer;

/** The commands PushUtils sends to MQTTService, against the push-server stand-in and a real broker. */
@RunWith(RobolectricTestRunner.class)
public class MQTTServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A single broker serves the whole class; only the push server and the service are rebuilt for
     * each test.
     */
    private static final Server broker = new Server();
    private static String brokerUrl;
    private PushServer pushServer;
    private ServiceController<MQTTService> service;

    @BeforeClass
    public static void startBroker() throws Exception {
        int port;
        // Port 0 asks the OS for a free port; the socket closes before the broker binds the same
        // number.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(port));
        // With persistence off, the broker writes no store to disk that could carry state into
        // later tests.
        config.setProperty("persistence_enabled", "false");
        config.setProperty("telemetry_enabled", "false");
        broker.startServer(config);
        brokerUrl = "tcp://127.0.0.1:" + port;
    }

    @AfterClass
    public static void stopBroker() {
        broker.stopServer();
    }

    @Before
    public void setUp() throws Exception {
        // Created with the broker URL, the push server hands the service that address as mqtts;
        // its key and secret match the SDK's values set below.
        pushServer = new PushServer("key", "secret", brokerUrl);
        HttpClient.BASE_URL = pushServer.url();
        OblatixPushSDK.mAppKey = "key";
        OblatixPushSDK.mAppScrete = "secret";
        // Only create() runs here; commands reach the service one at a time through deliver().
        service = Robolectric.buildService(MQTTService.class).create();
    }

    @After
    public void tearDown() {
        // The broker keeps running between tests; only the service and push server made for this
        // test are torn down.
        service.destroy();
        pushServer.stop();
    }

    /** Hands the intent PushUtils started to the service, as the system would. */
    private void deliver() {
        // startCommand(0, 1) passes flags 0 and start id 1, as for a first start.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
    }

    private boolean connected(String clientId) {
        // The broker's clients are matched by id, so tests can wait for the service's connection
        // to appear or go.
        for (ClientDescriptor client : broker.listConnectedClients()) {
            if (client.getClientID().equals(clientId)) return true;
        }
        return false;
    }

    @Test
    public void registerStoresClientIdAndMqtts() throws Exception {
        PushUtils.registerPush(app);
        deliver();
        // The service stores the client id, then mqtts, then the requested flag.
        Wait.until(() -> PushUtils.isClientIdRequested(app));
        assertEquals("client1", PushUtils.getClientId(app));
        assertEquals(brokerUrl, PushUtils.getMqtts(app));
        Map<String, String> sent = pushServer.requests.get(0);
        assertEquals("/v1/register", sent.get("path"));
        assertEquals("key", sent.get("appKey"));
        assertEquals(PushUtils.getDeviceId(app), sent.get("mac"));
    }

    @Test
    public void startConnectsAndTakesAMessagePublishedTwiceOnce() throws Exception {
        PushUtils.startPush(app);
        deliver();
        // Subscribing is a separate command, delivered after the start command.
        PushUtils.subscribePrivate(app);
        deliver();
        Wait.until(() -> connected("client1"));

        // MemoryPersistence keeps the publisher's in-flight state in memory, so it leaves no files
        // behind.
        MqttClient publisher = new MqttClient(brokerUrl, "publisher", new MemoryPersistence());
        publisher.connect();
        String first = "{\"timestamp\":1000,\"text\":\"a\"}";
        String second = "{\"timestamp\":2000,\"text\":\"b\"}";
        // Published until the subscription is in place; from then on repeats are duplicates.
        Wait.until(() -> {
            try {
                // QoS 1 without the retained flag: a message published before the subscription
                // exists is not kept for it, hence the repeats.
                publisher.publish("client1", first.getBytes(), 1, false);
                Thread.sleep(100);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            String log = PushUtils.readOrWriteLog(app, null);
            return log != null && log.contains(first);
        });
        // This repeat of first has the same timestamp, 1000, as the message already taken, so it
        // is dropped; second, with 2000, is new.
        publisher.publish("client1", first.getBytes(), 1, false);
        publisher.publish("client1", second.getBytes(), 1, false);
        Wait.until(() -> PushUtils.readOrWriteLog(app, null).contains(second));
        publisher.disconnect();
        publisher.close();
        // The log holds each payload once, one per line, although first was published at least
        // twice.
        assertEquals(first + "\n" + second + "\n", PushUtils.readOrWriteLog(app, null));
    }

    @Test
    public void stopDisconnects() throws Exception {
        PushUtils.startPush(app);
        deliver();
        Wait.until(() -> connected("client1"));
        PushUtils.stopPush(app);
        deliver();
        Wait.until(() -> !connected("client1"));
        // Stopping also clears the push-started flag, which is on by default.
        assertFalse(PushUtils.isPushStarted(app));
    }
}

/*
 * Each start command becomes one task on a single-thread executor, so registering, connecting,
 * disconnecting and subscribing run in order and never overlap. Failed connects and lost
 * connections queue a delayed reconnect on the same executor. The client id, server address and
 * started flag are kept through PushUtils, and the MqttClient field is created once and reused.
 * Incoming messages arrive on the MQTT library's thread, are checked against stored timestamps,
 * and are appended to the log asynchronously.
 */
package com.oblatix.push.sdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Base64;

import com.oblatix.push.sdk.database.TimestampDbUtils;
import com.oblatix.push.sdk.net.HttpClient;
import com.oblatix.push.sdk.net.ResponseParser;
import com.oblatix.push.sdk.net.model.RegisterParams;
import com.oblatix.push.sdk.net.response.ConnectInfo;
import com.oblatix.push.sdk.retry.PushUtils;
import com.oblatix.push.sdk.retry.RetryCounter;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Carries out the commands PushUtils sends, one at a time on its own thread: registers with the
 * push server, keeps the MQTT connection to mqtts as the client id, and logs each message once
 * (a message is a JSON object whose "timestamp" tells it apart).
 */
public class MQTTService extends Service implements MqttCallback {
    /**
     * Runs both commands and scheduled retries on one thread, so they never run at the same time.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private MqttClient client;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart with no intent gives a null action, which matches no branch, so nothing runs.
        final String action = intent != null ? intent.getAction() : null;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if ("MqttService.REGIST".equals(action)) {
                    regist();
                } else if ("MqttService.START".equals(action)) {
                    // The flag is stored before connecting so that retries scheduled later see
                    // push as started. STOP clears the flag, so pending retries do nothing when
                    // they fire.
                    PushUtils.setPushStarted(MQTTService.this, true);
                    connect();
                } else if ("MqttService.STOP".equals(action)) {
                    PushUtils.setPushStarted(MQTTService.this, false);
                    disconnect();
                } else if ("MqttService.PRIVATE_SUB".equals(action)) {
                    subscribe(true);
                } else if ("MqttService.PRIVATE_UNSUB".equals(action)) {
                    subscribe(false);
                }
            }
        });
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // shutdownNow drops queued commands and pending retries before the disconnect, which then
        // runs on the calling thread.
        executor.shutdownNow();
        disconnect();
        super.onDestroy();
    }

    private void regist() {
        RegisterParams params = new RegisterParams();
        params.setAppKey(PushUtils.getAppKey(this));
        params.setToken(PushUtils.getLoginTicket(this));
        params.setClientType("android");
        params.setMac(PushUtils.getDeviceId(this));
        params.setVersion(PushUtils.getAppVersion(this));
        // Basic credentials of appKey:appSecret; NO_WRAP keeps the header free of line breaks.
        String authorization = "Basic "
                + Base64.encodeToString((PushUtils.getAppKey(this) + ":" + PushUtils.getAppSecret(this))
                .getBytes(), Base64.NO_WRAP);
        JSONObject response = HttpClient.post("/v1/register", params.toMap(), authorization);
        ConnectInfo connectInfo = ResponseParser.parseConnectInfo(response);
        // Nothing is stored on failure, so the client id, the server and the requested flag keep
        // their earlier values.
        if (ResponseParser.isSuccess(response) && connectInfo != null) {
            PushUtils.setClientId(this, connectInfo.getClientId());
            PushUtils.setMqtts(this, connectInfo.getMqtts());
            PushUtils.setClientIdRequested(this, true);
        }
    }

    // Registers first when needed; on failure tries again after RetryCounter's wait, while push is started.
    private void connect() {
        if (client != null && client.isConnected()) {
            return;
        }
        if (!PushUtils.isRegistered(this)) {
            regist();
        }
        try {
            if (client == null) {
                // Built once with the server and client id stored at that moment, so later
                // connects reuse it even after a new registration. Memory persistence keeps no
                // session state on disk.
                client = new MqttClient(PushUtils.getMqtts(this), PushUtils.getClientId(this), new MemoryPersistence());
                client.setCallback(this);
            }
            MqttConnectOptions options = new MqttConnectOptions();
            options.setCleanSession(PushUtils.isClearSession(this));
            client.connect(options);
            // A successful connect resets the retry count, so the next failure starts again from
            // RetryCounter's first wait.
            RetryCounter.setCount(0);
        } catch (Exception e) {
            e.printStackTrace();
            retry();
        }
    }

    private void retry() {
        RetryCounter.increment();
        executor.schedule(new Runnable() {
            @Override
            public void run() {
                // Checked when the delay ends, so a STOP during the wait cancels this attempt.
                if (PushUtils.isPushStarted(MQTTService.this)) {
                    connect();
                }
            }
        }, RetryCounter.getWaitingTime(), TimeUnit.SECONDS);
    }

    private void disconnect() {
        try {
            if (client != null && client.isConnected()) {
                client.disconnect();
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    // The client's own topic is its client id.
    private void subscribe(boolean subscribe) {
        try {
            if (subscribe) {
                // QoS 1 delivers at least once, so a message can repeat, and messageArrived drops
                // the repeats by timestamp. A missing or unconnected client throws here, and the
                // error is only printed.
                client.subscribe(PushUtils.getClientId(this), 1);
            } else {
                client.unsubscribe(PushUtils.getClientId(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void connectionLost(Throwable cause) {
        // Runs on the MQTT library's thread and only schedules a reconnect onto the executor.
        retry();
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        String payload = new String(message.getPayload());
        try {
            // A payload that is not JSON or lacks a numeric timestamp throws, and the message is
            // dropped after printing the error.
            long timestamp = new JSONObject(payload).getLong("timestamp");
            TimestampDbUtils timestampDbUtils = TimestampDbUtils.getInstance(this);
            if (timestampDbUtils.isExist(timestamp)) {
                return;
            }
            // Recorded before the log write, so a second copy with the same timestamp is skipped
            // even while the first write is still pending.
            timestampDbUtils.insertTimestamp(timestamp);
            PushUtils.writeLogAsync(this, payload + "\n");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }
}

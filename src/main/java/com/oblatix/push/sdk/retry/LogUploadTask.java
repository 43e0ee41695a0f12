package com.oblatix.push.sdk.retry;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.oblatix.push.sdk.net.HttpClient;
import com.oblatix.push.sdk.net.ResponseParser;
import com.oblatix.push.sdk.net.model.CallbackBody;

/**
 * Reads the whole log, posts it to /v1/callback with HTTP Basic auth built from the app key and
 * secret, and only when the server reports success deletes what it uploaded, keeping lines
 * appended since the read.
 */
final class LogUploadTask implements Runnable {
  final Context context;

  LogUploadTask(Context context) {
    this.context = context;
  }

  @Override
  public void run() {
    // A null argument makes readOrWriteLog read instead of write.
    String log = PushUtils.readOrWriteLog(context, null);
    if (TextUtils.isEmpty(log)) {
      return;
    }

    CallbackBody callbackParameter = new CallbackBody();
    callbackParameter.setAppKey(PushUtils.getAppKey(context));
    callbackParameter.setClientId(PushUtils.getClientId(context));
    callbackParameter.setLog(log);

    // NO_WRAP keeps the encoded credentials on one line, as a header value needs.
    String authorization = "Basic "
        + Base64.encodeToString((PushUtils.getAppKey(context) + ":" + PushUtils.getAppSecret(context))
        .getBytes(), Base64.NO_WRAP);
    if (ResponseParser.isSuccess(HttpClient.post("/v1/callback", callbackParameter.toRequestBody(), authorization))) {
      PushLog.logDebug("sendLog", "sendLog success");
      PushLog.logDebug(PushUtils.TAG, "upload log success");
      // Lines appended after the read are written back once the uploaded part is deleted.
      synchronized (PushUtils.class) {
        String now = PushUtils.readOrWriteLog(context, null);
        PushUtils.deleteLogFile(context);
        if (now != null && now.length() > log.length()) {
          PushUtils.readOrWriteLog(context, now.substring(log.length()));
        }
      }
    }
  }
}

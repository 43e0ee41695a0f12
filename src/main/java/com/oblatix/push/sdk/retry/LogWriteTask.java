package com.oblatix.push.sdk.retry;

import android.content.Context;

/**
 * Appends the text to the log through the synchronised readOrWriteLog.
 */
final class LogWriteTask implements Runnable {
  final Context context;
  final String log;

  /**
   * The text is stored as given; no line break or separator is added here.
   */
  LogWriteTask(Context context, String log) {
    this.context = context;
    this.log = log;
  }

  @Override
  public void run() {
    PushUtils.readOrWriteLog(context, log);
  }
}

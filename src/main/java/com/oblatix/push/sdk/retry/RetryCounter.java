/*
 * Keeps one shared atomic count, changed through the static increment and setCount, and maps it to
 * a waiting time that grows in steps as the count rises.
 */
package com.oblatix.push.sdk.retry;

import java.util.concurrent.atomic.AtomicInteger;

public class RetryCounter {
    private static final RetryCounter instance = new RetryCounter();
    private AtomicInteger counter;
    public RetryCounter() {
        counter = new AtomicInteger(0);
    }
    public static void increment() {
        instance.counter.incrementAndGet();
    }
    public static void setCount(int count) {
        instance.counter.set(count);
    }
    public static int getWaitingTime() {
        int count = instance.counter.get();
        PushLog.logDebug("haha", "getWaitingTime time:" + count);
        // Counts 0 to 3 give 0, 10, 20 and 30; 4 and 5 give 30; 6 to 9 give 60; 10 to 19 give 180;
        // 20 to 29 give 600; 30 and above give 1200. A negative count set through setCount returns
        // a negative value.
        if(count <= 3) {
          return count * 10;
        } else if (count < 6){
          return 30;
        } else if(count < 10) {
          return 60;
        } else if(count < 20) {
          return 180;
        } else if(count < 30) {
          return 600;
        } else {
          return 1200;
        }

    }
}

package com.oblatix.push.sdk;

/**
 * The app key and secret this push client registers with; PushUtils reads them.
 */
public class OblatixPushSDK {
    /**
     * Plain static fields: they are null until some code assigns them.
     */
    public static String mAppKey;
    public static String mAppScrete;
}

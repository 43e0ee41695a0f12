/*
 * Holds an app key, a client id and log text, and turns them into a string map keyed appKey,
 * clientId and log.
 */
package com.oblatix.push.sdk.net.model;

import java.util.HashMap;
import java.util.Map;

public class CallbackBody {
    private String appKey;
    private String clientId;
    private String log;

    public Map toRequestBody() {
        // A field never set goes into the map as a null value rather than being left out.
        Map<String, String> map = new HashMap<String,String>();
        map.put("appKey", this.appKey);
        map.put("clientId", this.clientId);
        map.put("log", this.log);
        return map;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setLog(String log) {
        this.log = log;
    }
}

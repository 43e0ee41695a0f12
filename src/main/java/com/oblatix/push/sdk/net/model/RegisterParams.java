/*
 * Collects five registration values through setters; toMap copies them into a new map under the
 * fixed keys appKey, token, clientType, mac and version.
 */
package com.oblatix.push.sdk.net.model;

import java.util.HashMap;
import java.util.Map;

public class RegisterParams {
    private String appKey;
    private String token;
    private String clientType;
    private String mac;
    private String version;

    public Map toMap() {
        // Fields that were never set stay in the map as null values, and HttpClient.post sends
        // those as the text "null".
        Map<String, String> map = new HashMap<String,String>();
        map.put("appKey", this.appKey);
        map.put("token", this.token);
        map.put("clientType", this.clientType);
        map.put("mac", this.mac);
        map.put("version", this.version);
        return map;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

/*
 * Holds the clientId and mqtts pair that ResponseParser.parseConnectInfo fills from a reply's data
 * object.
 */
package com.oblatix.push.sdk.net.response;

public class ConnectInfo {

    private String clientId;
    private String  mqtts;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getMqtts() {
        return mqtts;
    }

    public void setMqtts(String mqtts) {
        this.mqtts = mqtts;
    }
}

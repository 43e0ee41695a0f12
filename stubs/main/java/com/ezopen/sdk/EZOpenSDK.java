package com.ezopen.sdk;

/**
 * Stand-in for the camera cloud SDK (devices and live video) that Myapplication.getOpenSDK()
 * hands out. The real service can't be had here: this keeps the access token the app gives it
 * and has only the members the app calls.
 */
public class EZOpenSDK {
    private String accessToken;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}

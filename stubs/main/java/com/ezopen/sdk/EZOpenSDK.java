package com.ezopen.sdk;

import android.view.SurfaceHolder;

/**
 * Stand-in for the camera cloud SDK (devices and live video) that Myapplication.getOpenSDK()
 * hands out. The real service can't be had here: this keeps the access token the app gives it
 * and the state of each player (surface, playing, released); it plays no video. It has only the
 * members the app calls.
 */
public class EZOpenSDK {
    private String accessToken;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /** A player for one channel (cameraNo) of the device with this serial. */
    public Player createPlayer(String deviceSerial, int cameraNo) {
        return new Player(deviceSerial, cameraNo);
    }

    public class Player {
        private final String deviceSerial;
        private final int cameraNo;
        private SurfaceHolder holder;
        private boolean playing;
        private boolean released;

        Player(String deviceSerial, int cameraNo) {
            this.deviceSerial = deviceSerial;
            this.cameraNo = cameraNo;
        }

        public void setSurfaceHolder(SurfaceHolder holder) {
            this.holder = holder;
        }

        /** Starts playing when the player has a device, a surface and the SDK a token; false otherwise. */
        public boolean startRealPlay() {
            playing = !released && deviceSerial != null && cameraNo > 0 && holder != null && accessToken != null;
            return playing;
        }

        public void stopRealPlay() {
            playing = false;
        }

        public void release() {
            holder = null;
            released = true;
        }
    }
}

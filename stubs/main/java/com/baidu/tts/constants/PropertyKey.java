package com.baidu.tts.constants;

/** Stand-in for the Baidu TTS SDK's property keys (SDK not to be had here). */
public enum PropertyKey {
    CTP("ctp"),
    VERSION("version");

    private final String key;

    PropertyKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}

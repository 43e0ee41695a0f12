package com.baidu.tts.lifecycle;

import com.baidu.tts.aop.tts.TtsError;

/** Stand-in for the Baidu TTS SDK's lifecycle interface (SDK not to be had here). */
public interface Lifecycle {
    void start();

    void resume();

    TtsError create();

    void destroy();

    void pause();
}

package com.baidu.tts.aop.tts;

/** Stand-in for the Baidu TTS SDK's error type (SDK not to be had here); only a return type here. */
public class TtsError {
}

package com.example;

/**
 * 语音播报优先级: a higher priority text interrupts a lower one being spoken and is spoken before
 * lower ones waiting.
 */
public enum VoicePriority {
    MIDDLE, HIGH
}

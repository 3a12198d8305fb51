package com.syvinor.shake;

/**
 * Level of a message handed to the host's log sink.
 */
public enum LogLevel {
    ERROR,
    WARN,
    INFO,
    DEBUG
}

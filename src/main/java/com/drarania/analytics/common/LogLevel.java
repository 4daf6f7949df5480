package com.drarania.analytics.common;

/**
 * How much the analytics code logs, from everything (DEBUG) to nothing (SILENCE).
 */
public enum LogLevel {
    DEBUG, INFO, ERROR, SILENCE
}

package com.minovex.adsdk.inhouse.task;

/** SERIAL runs the tasks one after another in order; PARALLEL starts them all at once. */
public enum ExecutionMode {
    SERIAL,
    PARALLEL
}

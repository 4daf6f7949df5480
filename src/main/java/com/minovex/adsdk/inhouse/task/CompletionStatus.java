package com.minovex.adsdk.inhouse.task;

/** How a task run ended. */
public enum CompletionStatus {
    /** At least one task succeeded. */
    SUCCESS,
    /** Every task failed, at least one with an error. */
    ALL_FAILURE,
    /** Every task ran out of time. */
    OVERALL_TIMEOUT,
    /** The run was cancelled before any task succeeded. */
    CANCELLED
}

/*
 * Callback object forwarding each invocation to the activity's requestPermissionEntry.
 */
package com.selravel.result.activity

class RequestPermissionEntryReference(private val activity: AmenResultStreakActivity) : Function0<Unit> {

    override fun invoke() {
        activity.requestPermissionEntry()
    }
}

/*
 * Callback object forwarding each invocation to the activity's requestStreakReminder.
 */
package com.selravel.result.activity

class RequestStreakReminderReference(private val activity: AmenResultStreakActivity) : Function0<Unit> {

    override fun invoke() {
        activity.requestStreakReminder()
    }
}

/*
 * Callback object forwarding each invocation to the activity's returnToToday.
 */
package com.selravel.result.activity

class ReturnToTodayReference(private val activity: AmenResultStreakActivity) : Function0<Unit> {

    override fun invoke() {
        activity.returnToToday()
    }
}

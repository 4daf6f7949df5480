/*
 * Callback object forwarding each invocation to the activity's requestShare.
 */
package com.selravel.result.activity

class RequestShareReference(private val activity: AmenResultStreakActivity) : Function0<Unit> {

    override fun invoke() {
        activity.requestShare()
    }
}

/*
 * Zero-argument callback that calls the activity's dismissMilestone on each invocation.
 */
package com.selravel.result.activity

class DismissMilestoneReference(private val activity: AmenResultStreakActivity) : Function0<Unit> {

    override fun invoke() {
       activity.dismissMilestone()
    }
}

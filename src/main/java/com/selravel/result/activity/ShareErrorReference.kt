/*
 * Single-argument callback that reports each share error to the activity's onShareError.
 */
package com.selravel.result.activity

class ShareErrorReference(private val activity: AmenResultStreakActivity) : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        activity.onShareError(error)
    }
}

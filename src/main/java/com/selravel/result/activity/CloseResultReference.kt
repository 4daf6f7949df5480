/*
 * Zero-argument callback that closes the result screen through activity.closeResult.
 */
package com.selravel.result.activity

class CloseResultReference(private val activity: AmenResultStreakActivity) : Function0<Unit> {

    override fun invoke() {
        activity.closeResult()
    }
}

/*
 * Single-argument callback that passes each bitmap it receives to the activity's shareBitmap.
 */
package com.selravel.result.activity

import android.graphics.Bitmap

class ShareBitmapReference(private val activity: AmenResultStreakActivity) : Function1<Bitmap, Unit> {

    override fun invoke(bitmap: Bitmap) {
       activity.shareBitmap(bitmap)
    }
}

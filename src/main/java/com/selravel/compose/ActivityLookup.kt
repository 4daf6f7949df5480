/*
 * Finds the Activity behind a Context by unwrapping ContextWrapper base contexts one level at a
 * time, returning null if none is an Activity.
 */
package com.selravel.compose

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

internal fun findActivity(context: Context): Activity? = context.unwrapActivity()

private fun Context.unwrapActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.unwrapActivity()
    else -> null
}

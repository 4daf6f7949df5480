package com.selravel.debug

import android.annotation.SuppressLint
import android.content.Context

object DebugInitializer {
    /**
     * Callable with any Context; the body does no work.
     */
    @SuppressLint("SetTextI18n")
    @JvmStatic
    fun init(context: Context) {
        // No debug setup is done here.
    }
}

/*
 * Forwards each screen name to the analytics library's screen logging.
 */
package com.selravel.utils

import com.minovex.analytics.core.Analytics

object ScreenLogger {
    @JvmStatic
    fun logScreen(screen: String) {
        Analytics.logScreen(screen)
    }
}

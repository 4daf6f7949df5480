package com.selravel.quote.moodflow

import com.selravel.utils.CrashlyticsUtil
import java.util.concurrent.CancellationException

/** Runs [action]; any failure other than cancellation is reported and [fallback] is returned. */
fun <T> moodOrDefault(
    fallback: T,
    report: (Throwable) -> Unit = CrashlyticsUtil::logException,
    action: () -> T,
): T = try {
    action()
} catch (error: CancellationException) {
    // Rethrown so coroutine cancellation propagates instead of turning into the fallback.
    throw error
} catch (error: Throwable) {
    report(error)
    fallback
}

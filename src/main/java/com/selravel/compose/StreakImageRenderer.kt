/*
 * Suspends until a Lottie composition loads from a raw resource, then resumes with the composition
 * or rethrows the task's error. The completed flag lets only the first of success, failure or
 * cancellation take effect. Each of them then detaches both listeners so the task stops holding
 * the continuation.
 */
package com.selravel.compose

import android.content.Context
import androidx.annotation.RawRes
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicBoolean

suspend fun loadRawComposition(
    context: Context,
    @RawRes rawResId: Int
): LottieComposition = suspendCancellableCoroutine { continuation ->
    val lottieTask = LottieCompositionFactory.fromRawRes(
        context.applicationContext,
        rawResId
    )
    val completed = AtomicBoolean(false)
    lateinit var success: LottieListener<LottieComposition>
    lateinit var failure: LottieListener<Throwable>

    fun removeListeners() {
        lottieTask.removeListener(success)
        lottieTask.removeFailureListener(failure)
    }

    // compareAndSet stops a second resume, which would throw on a continuation that is already
    // resumed.
    success = LottieListener { composition ->
        if (completed.compareAndSet(false, true)) {
            removeListeners()
            continuation.resume(composition)
        }
    }
    failure = LottieListener { throwable ->
        if (completed.compareAndSet(false, true)) {
            removeListeners()
            continuation.resumeWithException(throwable)
        }
    }

    // Sets the flag first so a listener that fires after cancellation does nothing.
    continuation.invokeOnCancellation {
        completed.set(true)
        removeListeners()
    }

    lottieTask.addListener(success)
    lottieTask.addFailureListener(failure)

    // The task may have finished or been cancelled while the listeners were being added.
    if (completed.get()) {
        removeListeners()
    }
}

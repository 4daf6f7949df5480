package com.selravel.compose

import android.content.Context
import androidx.annotation.RawRes
import com.airbnb.lottie.LottieCompositionFactory as CompositionFactory
import com.airbnb.lottie.LottieComposition as HeroComposition
import com.airbnb.lottie.LottieListener as ResultListener
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicBoolean

suspend fun loadRawComposition(
    context: Context,
    @RawRes rawResId: Int
): HeroComposition = suspendCancellableCoroutine { continuation ->
    val lottieTask = CompositionFactory.fromRawRes(
        context.applicationContext,
        rawResId
    )
    // Success, failure and cancellation race; only the first to flip this flag acts, so the
    // continuation is resumed at most once.
    val completed = AtomicBoolean(false)
    lateinit var success: ResultListener<HeroComposition>
    lateinit var failure: ResultListener<Throwable>

    fun removeListeners() {
        lottieTask.removeListener(success)
        lottieTask.removeFailureListener(failure)
    }

    success = ResultListener { composition ->
        if (completed.compareAndSet(false, true)) {
            removeListeners()
            continuation.resume(composition)
        }
    }
    failure = ResultListener { throwable ->
        if (completed.compareAndSet(false, true)) {
            removeListeners()
            continuation.resumeWithException(throwable)
        }
    }

    continuation.invokeOnCancellation {
        // Cancellation already ends the continuation; the flag makes a late result a no-op.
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

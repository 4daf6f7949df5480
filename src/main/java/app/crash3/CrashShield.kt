/*
 * Records crash reports once enable() has been called. reportCrash adds the offending object to a
 * weakly held set, which isReported checks later. When the Facebook SDK's automatic app-event
 * logging is on, it also passes the throwable to CrashLogger and saves it as CrashShield
 * instrument data. Calls made before enable() are dropped entirely.
 */
package app.crash3

import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import app.crashlog.CrashLogger
import com.facebook.internal.instrument.InstrumentData
import com.facebook.FacebookSdk
import java.util.Collections
import java.util.WeakHashMap

object CrashShield {
    /**
     * Stays false until enable() runs, and nothing here sets it back, so reporting cannot be
     * switched off again.
     */
    private var enabled = false

    // Weakly held, so reported objects can still be garbage-collected
    private val reportedObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    fun reportCrash(e: Throwable?, o: Any) {
        if (!enabled) {
            return
        }
        // Added even when logging is off, so isReported covers every report made while enabled.
        reportedObjects.add(o)
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            CrashLogger.log(e)
            InstrumentData.Builder.build(e, InstrumentData.Type.CrashShield).save()
        }
        postCrashToMainThread(e)
    }

    @VisibleForTesting
    @JvmStatic
    fun isTestMode(): Boolean {
        return false
    }

    @JvmStatic
    fun isReported(o: Any): Boolean {
        return reportedObjects.contains(o)
    }

    @VisibleForTesting
    @JvmStatic
    fun postCrashToMainThread(throwable: Throwable?) {
        if (!isTestMode()) {
            return
        }
        Handler(Looper.getMainLooper())
            .post(
                object : Runnable {
                    override fun run() {
                        if (isReported(this)) {
                            return
                        }
                        try {
                            if (isReported(this)) {
                                return
                            }
                            throw RuntimeException(throwable)
                        } catch (e: Throwable) {
                            reportCrash(e, this)
                        }
                    }
                })
    }
}

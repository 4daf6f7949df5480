package app.crash2

import androidx.annotation.RestrictTo
import com.facebook.c0_2
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.z0_2
import com.facebook.w_2
import k3.b_2
import k3.j
import kotlin.ranges.i
import org.json.JSONArray
import org.json.JSONException

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class CrashReportHandler private constructor(
    private val previousHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        // Recording depends on j.j(e). The throwable then still reaches the previously installed
        // handler, if there was one.
        if (j.j(e)) {
            b_2.c(e)
            InstrumentData.a_2.b(e, InstrumentData.Type.CrashReport).g()
        }
        previousHandler?.uncaughtException(t, e)
    }

    companion object Reporter {
        private val TAG = CrashReportHandler::class.java.canonicalName
        private var instance: CrashReportHandler? = null

        @Synchronized
        fun enable() {
            // Sending runs on every enable() call where w_2.q() holds, even after the handler is
            // installed.
            if (w_2.q()) {
                sendCrashReports()
            }
            // Installs only once. A repeat call would wrap the existing handler, and every crash
            // would be recorded twice. @Synchronized keeps the check and the set together.
            if (instance != null) {
                return
            }
            val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
            instance = CrashReportHandler(previousHandler)
            Thread.setDefaultUncaughtExceptionHandler(instance)
        }

        private fun sendCrashReports() {
            if (z0_2.b0()) {
                return
            }
            val filteredReports = j.p().map {
                InstrumentData.a_2.d(it)
            }.filter {
                it.f()
            }.sortedWith { o1, o2 ->
                o1.b(o2)
            }
            // At most five reports are sent
            val validReportsData = JSONArray()
            for (index in i.y(0, Math.min(filteredReports.size, 5))) {
                validReportsData.put(filteredReports[index])
            }
            val attachmentName = "crash_reports"
            j.s(
                attachmentName,
                validReportsData
            ) { graphResponse -> onCrashReportsSent(filteredReports, graphResponse) }
        }

        private fun onCrashReportsSent(
            validReports: List<InstrumentData>,
            response: c0_2
        ) {
            try {
                // Reports get a() only when b() is null and "success" is true. getBoolean throws
                // JSONException when the field is absent, and the catch below leaves the reports
                // untouched.
                if (response.b() == null) {
                    val success = response.d()?.getBoolean("success") == true
                    if (success) {
                        for (report in validReports) {
                            report.a()
                        }
                    }
                }
            } catch (ignored: JSONException) {
            }
        }
    }
}

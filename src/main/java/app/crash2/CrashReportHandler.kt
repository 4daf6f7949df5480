package app.crash2

import androidx.annotation.RestrictTo
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.Utility
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentUtility
import org.json.JSONArray
import org.json.JSONException

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class CrashReportHandler private constructor(
    private val previousHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        // Recording depends on InstrumentUtility.isSDKRelatedException(e). The throwable then still reaches the previously installed
        // handler, if there was one.
        if (InstrumentUtility.isSDKRelatedException(e)) {
            ExceptionAnalyzer.execute(e)
            InstrumentData.Builder.build(e, InstrumentData.Type.CrashReport).save()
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
            if (FacebookSdk.getAutoLogAppEventsEnabled()) {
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
            if (Utility.isDataProcessingRestricted) {
                return
            }
            val filteredReports = InstrumentUtility.listExceptionReportFiles().map {
                InstrumentData.Builder.load(it)
            }.filter {
                it.isValid
            }.sortedWith { o1, o2 ->
                o1.compareTo(o2)
            }
            // At most five reports are sent
            val validReportsData = JSONArray()
            for (index in 0 until Math.min(filteredReports.size, 5)) {
                validReportsData.put(filteredReports[index])
            }
            val attachmentName = "crash_reports"
            InstrumentUtility.sendReports(
                attachmentName,
                validReportsData
            ) { graphResponse -> onCrashReportsSent(filteredReports, graphResponse) }
        }

        private fun onCrashReportsSent(
            validReports: List<InstrumentData>,
            response: GraphResponse
        ) {
            try {
                // Reports get a() only when b() is null and "success" is true. getBoolean throws
                // JSONException when the field is absent, and the catch below leaves the reports
                // untouched.
                if (response.error == null) {
                    val success = response.jsonObject?.getBoolean("success") == true
                    if (success) {
                        for (report in validReports) {
                            report.clear()
                        }
                    }
                }
            } catch (ignored: JSONException) {
            }
        }
    }
}

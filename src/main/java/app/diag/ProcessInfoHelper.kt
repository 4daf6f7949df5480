/*
 * Builds ProcessDetails records for processes that share this app's uid. currentProcessInfo
 * prefers the running-process entry whose pid matches this process. If no entry matches, it builds
 * a record from the name resolved per API level, with importance 0 and not marked default.
 */
package app.diag

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import report.ReportData.Session.Event.AppInfo.ProcessDetails

object ProcessInfoHelper {

    private fun resolveProcessName(): String {
        // Process.myProcessName is used only above TIRAMISU and Application.getProcessName from P
        // on; older releases get an empty name.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            return Process.myProcessName()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName() ?: ""
        }
        return ""
    }

    /**
     * JvmOverloads lets Java callers omit trailing arguments, which then take the defaults 0, 0
     * and false.
     */
    @JvmOverloads
    fun buildProcessInfo(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isDefaultProcess: Boolean = false
    ): ProcessDetails {
        return ProcessDetails.builder()
            .setProcessName(processName)
            .setPid(pid)
            .setImportance(importance)
            .setDefaultProcess(isDefaultProcess)
            .build()
    }

    /**
     * Keeps only processes with this app's uid and marks one default when its name equals the
     * application's process name; a missing ActivityManager or null list yields an empty result.
     */
    fun listSameUidProcesses(context: Context): List<ProcessDetails> {
        val callerUid = context.applicationInfo.uid
        val mainProcessName = context.applicationInfo.processName
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val runningProcesses = activityManager?.runningAppProcesses ?: emptyList()
        return runningProcesses
            .filterNotNull()
            .filter { it.uid == callerUid }
            .map { runningProc ->
                ProcessDetails.builder()
                    .setProcessName(runningProc.processName)
                    .setPid(runningProc.pid)
                    .setImportance(runningProc.importance)
                    .setDefaultProcess(runningProc.processName == mainProcessName)
                    .build()
            }
    }

    fun currentProcessInfo(context: Context): ProcessDetails {
        val pid = Process.myPid()
        val resolved = listSameUidProcesses(context).firstOrNull { it.pid == pid }
        if (resolved != null) return resolved
        return buildProcessInfo(resolveProcessName(), pid)
    }
}

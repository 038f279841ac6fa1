package crashlytics

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import report.CrashReport
import report.SessionLocal

/**
 * Provides details about the processes of the running application.
 */
object ProcessInfoProvider {

    /**
     * Returns the details of the current process.
     *
     * @param context The application context
     * @return The listed running process with the current pid, or details built from the current
     * process name when it isn't listed
     */
    fun getCurrentProcess(context: Context): CrashReport.Session.Event.App.ProcessDetails {
        val pid = Process.myPid()
        // Matches on pid among this app's processes only; a null ActivityManager or an empty list
        // falls through to the name-based details.
        val currentProcessInfo = getRunningProcesses(context).find { it.pid == pid }
        val processInfo =
            if (currentProcessInfo != null) {
                currentProcessInfo
            } else {
                // The current process isn't listed, so build its details from its name.
                val currentProcessName =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Process.myProcessName()
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        Application.getProcessName() ?: ""
                    } else {
                        ""
                    }
                // Below API 28 no name is available, so the details carry an empty name.
                buildProcessInfo(currentProcessName, pid)
            }
        return processInfo
    }

    /**
     * Importance defaults to 0, and the result is never marked as the default process.
     */
    fun buildProcessInfo(name: String, pid: Int, importance: Int = 0): SessionLocal =
        SessionLocal.Builder()
            .setProcessName(name)
            .setPid(pid)
            .setImportance(importance)
            .setIsDefaultProcess(false)
            .build()

    /*
     * Only processes running with the application's uid are returned.
     */
    fun getRunningProcesses(context: Context): List<SessionLocal> {
        val userIdentifier = context.applicationInfo.uid
        val applicationProcessName = context.applicationInfo.processName
        // as? yields null instead of throwing, which then gives an empty list.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        return (activityManager?.runningAppProcesses ?: listOf())
            .filterNotNull()
            .filter { it.uid == userIdentifier }
            .map {
                // A listed process with a null name throws rather than being skipped; the default
                // process is the one named like the application's process.
                SessionLocal.Builder()
                    .setProcessName(it.processName ?: throw NullPointerException("Null processName"))
                    .setPid(it.pid)
                    .setImportance(it.importance)
                    .setIsDefaultProcess(it.processName == applicationProcessName)
                    .build()
            }
    }
}

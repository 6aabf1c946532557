package pellevan.saykit.core

import android.app.ActivityManager
import android.content.Context
import android.os.Build

/**
 * Describes how the app's previous process ended, as the system recorded it.
 */
internal object ExitInfoProvider {
    /**
     * For example "reason=10, status=0, description=user request"; empty when the system keeps no
     * record (before Android 11, or on a first start).
     */
    fun describe(): String {
        // getHistoricalProcessExitReasons exists only from API 30.
        if (Build.VERSION.SDK_INT < 30) return ""
        val context = ServiceLocator.application
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Pid 0 matches any process of the package, and a maximum of 1 keeps only the newest
        // record.
        val exitInfo = activityManager.getHistoricalProcessExitReasons(context.packageName, 0, 1).firstOrNull()
            ?: return ""
        // The description can be null and is then printed as empty.
        return "reason=${exitInfo.reason}, status=${exitInfo.status}, description=${exitInfo.description.orEmpty()}"
    }
}

/*
 * Suspending step that only requests notification permission through NotificationPermissionHelper.
 */
package pellevan.saykit.core

internal object PrepareRoutine {
    suspend fun run() {
        NotificationPermissionHelper.requestPermission()
    }
}

/*
 * Asks for the notification permission, then either fetches a push token or reports a denial. On
 * Android below 33, or if the permission is already granted, requestPermission goes straight to
 * the token fetch. Otherwise it waits for an activity and either records a denial or shows the
 * system permission prompt, whose answer goes to onPermissionResult. Both denial paths track a
 * "Denied" event and call notifyTokenCallback, which hands the stored token to
 * NotificationTokenNotifier.
 */
package pellevan.saykit.core

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContracts
import java.util.UUID
import kotlinx.coroutines.launch
import pellevan.saykit.SayKitNotificationTokenReceivedCallback

internal object NotificationPermissionHelper {

    /**
     * Both getters read ServiceLocator again on each access, so nothing is cached here.
     */
    val logger get() = ServiceLocator.logger.value
    val eventTracker get() = ServiceLocator.analytics.value

    var tokenCallback: SayKitNotificationTokenReceivedCallback? = null

    /**
     * The token that notifyTokenCallback reports.
     */
    var token: String? = null

    suspend fun requestPermission() {
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt < 33 || ServiceLocator.application.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            // The fetcher held by ServiceLocator is read first, so it is built before the static
            // fetch runs.
            ServiceLocator.pushTokenFetcher.value
            PushTokenFetcher.fetch(NotificationTokenHandler, NotificationTokenErrorHandler)
        } else {
            // Suspends until ActivityProvider has an activity to check the rationale on and to
            // launch the prompt from.
            val activity = ActivityProvider.awaitActivity()
            // If the rationale should be shown, no prompt is launched at all: this path counts as
            // a denial.
            if (activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                eventTracker.track(
                    "notification_token",
                    param1 = 1,
                    extra = "",
                    extra2 = "Denied"
                )
                notifyTokenCallback()
            } else {
                // The launcher is unregistered once its one result has come.
                lateinit var launcher: ActivityResultLauncher<String>
                // The cast throws if the activity is not an ActivityResultRegistryOwner. A random
                // UUID gives each request its own registry key, and lateinit lets the callback
                // refer to the launcher before the launcher is assigned.
                launcher = (activity as ActivityResultRegistryOwner).activityResultRegistry
                    .register(UUID.randomUUID().toString(), ActivityResultContracts.RequestPermission()) { granted ->
                        launcher.unregister()
                        onPermissionResult(granted)
                    }
                launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * Gets the prompt's answer: a grant leads to the same token fetch as the fast path, and a
     * denial leads to tracking and notification as on the rationale path.
     */
    fun onPermissionResult(granted: Boolean) {
        if (granted) {
            ServiceLocator.pushTokenFetcher.value
            PushTokenFetcher.fetch(NotificationTokenHandler, NotificationTokenErrorHandler)
        } else {
            eventTracker.track(
                "notification_token",
                param1 = 1,
                extra = "",
                extra2 = "Denied"
            )
            notifyTokenCallback()
        }
    }

    /**
     * A null token is passed through orEmpty(), so the log line and the notifier always get a
     * string.
     */
    fun notifyTokenCallback() {
        val tokenValue = token.orEmpty()
        val message = "[NotificationManager][callNotificationTokenReceivedCallback] token=$tokenValue"
        logger.debug(message)
        // Sending happens in the app scope, so this method returns before delivery.
        ServiceLocator.appScope.value.launch {
            NotificationTokenNotifier(tokenValue, message).send()
        }
    }
}

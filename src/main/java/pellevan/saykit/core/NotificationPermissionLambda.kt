package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope

/**
 * Asks for notification permission only when the consent config enables a custom request.
 */
internal class NotificationPermissionLambda {
    suspend fun invoke(scope: CoroutineScope) {
        // Make sure the config manager is initialized before the config is read
        ServiceLocator.configManager.value
        if (SayKitManager.config.customNotificationRequest) {
            NotificationPermissionHelper.requestPermission()
        }
    }
}

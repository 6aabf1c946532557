/*
 * Stores the received push token, then logs and tracks it as a notification_token event, and
 * notifies the token callback last, so the callback sees the stored token.
 */
package pellevan.saykit.core

internal object NotificationTokenHandler : ((String?) -> Unit) {
    override fun invoke(token: String?) {
        NotificationPermissionHelper.token = token
        val message = "[NotificationManager] token=" + token
        // A null token counts as denied: it logs a warning and tracks param1 1 with an empty
        // extra; otherwise it tracks param1 0 with the token as extra.
        if (token == null) {
            NotificationPermissionHelper.logger.warn(message)
            NotificationPermissionHelper.eventTracker.track(
                "notification_token",
                param1 = 1,
                extra = "",
                extra2 = "Denied",
            )
        } else {
            NotificationPermissionHelper.logger.debug(message)
            NotificationPermissionHelper.eventTracker.track(
                "notification_token",
                param1 = 0,
                extra = token,
                extra2 = "Authorized",
            )
        }
        NotificationPermissionHelper.notifyTokenCallback()
    }
}

/*
 * Handles a failed notification token request: logs the error, tracks notification_token with
 * first number 2 and second text "Denied", then notifies the token callback.
 */
package pellevan.saykit.core

internal object NotificationTokenErrorHandler : ((Throwable) -> Unit) {
    override fun invoke(error: Throwable) {
        NotificationPermissionHelper.logger.logThrowable("[NotificationManager]", error)
        NotificationPermissionHelper.eventTracker.track(
            "notification_token",
            param1 = 2,
            extra = "",
            extra2 = "Denied"
        )
        NotificationPermissionHelper.notifyTokenCallback()
    }
}

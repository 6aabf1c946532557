package pellevan.saykit.core

/**
 * Token retrieval failure is recorded as a denial (params 2, source "Denied").
 */
internal object NotificationTokenErrorHandler : ((Throwable) -> Unit) {
    override fun invoke(error: Throwable) {
        NotificationPermissionHelper.logger.logThrowable("[NotificationManager]", error)
        NotificationPermissionHelper.configStore.logEvent(
            "notification_token",
            params = 2,
            event_placement = "",
            event_source = "Denied"
        )
        // Listeners are still notified, so waiting code does not hang on a failed token.
        NotificationPermissionHelper.notifyTokenCallback()
    }
}

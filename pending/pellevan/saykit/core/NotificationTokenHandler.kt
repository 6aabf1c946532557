package pellevan.saykit.core

private object NotificationTokenHandler : ((String?) -> Unit) {
    /**
     * A null token means permission was denied; it is stored before logging so callbacks see the
     * new value.
     */
    override fun invoke(token: String?) {
        NotificationPermissionHelper.token = token
        val message = "[NotificationManager] token=" + token
        if (token == null) {
            NotificationPermissionHelper.logger.warn(message)
            // Denied is logged as value 1 with an empty config id, authorized as value 0 with the
            // token itself.
            NotificationPermissionHelper.configStore.logEvent(
                eventName = "notification_token",
                value = 1,
                configId = "",
                zone = "Denied",
            )
        } else {
            NotificationPermissionHelper.logger.debug(message)
            NotificationPermissionHelper.configStore.logEvent(
                eventName = "notification_token",
                value = 0,
                configId = token,
                zone = "Authorized",
            )
        }
        // Runs for both outcomes, after the token and event are recorded.
        NotificationPermissionHelper.notifyTokenCallback()
    }
}

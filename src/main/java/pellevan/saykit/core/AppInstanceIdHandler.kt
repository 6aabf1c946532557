/*
 * Success callback for the app instance id lookup: a null id is logged as a warning and any other
 * id at debug level; "firebase_client_id" is tracked with the id either way.
 */
package pellevan.saykit.core

class AppInstanceIdHandler(private val owner: ForwardingServices) : (String?) -> Unit {
    override fun invoke(appInstanceId: String?) {
        val message = "[AppInstanceIdTracker] appInstanceId=$appInstanceId"
        if (appInstanceId == null) {
            ServiceLocator.logger.value.warn(message)
        } else {
            ServiceLocator.logger.value.debug(message)
        }
        (ServiceLocator.analytics.value as ForwardingTimeProvider).track("firebase_client_id", extra = appInstanceId)
    }
}

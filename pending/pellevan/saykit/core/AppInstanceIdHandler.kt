package pellevan.saykit.core

class AppInstanceIdHandler(private val owner: ForwardingServices) : (String?) -> Unit {
    override fun invoke(appInstanceId: String?) {
        val message = StringConcat.concat("[AppInstanceIdTracker] appInstanceId=", appInstanceId)
        // A null id is still logged, but as a warning, and the event below is sent either way.
        if (appInstanceId == null) {
            owner.delegate.getLogger().warning(message)
        } else {
            owner.delegate.getLogger().info(message)
        }
        // The id is recorded as an event even when null, so a missing id stays visible.
        EventUtils.logEvent(owner.delegate.getClock(), "firebase_client_id", false, false, null, null, 0, 0, 0, 0, appInstanceId, null, null, 3582)
    }
}

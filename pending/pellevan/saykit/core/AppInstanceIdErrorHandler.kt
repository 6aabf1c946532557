package pellevan.saykit.core

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics

class AppInstanceIdErrorHandler(private val owner: ForwardingServices) : (Throwable) -> Unit {
    /**
     * After the error is reported, the event is still sent with a null id, so it fires on failure
     * too.
     */
    override fun invoke(t: Throwable) {
        owner.delegate.getLogger().error("[AppInstanceIdTracker]", t)
        EventUtils.logEvent(owner.delegate.getClock(), "sk_exception", false, false, null, null, 0, 0, 0, 0, "[AppInstanceIdTracker]", t.message, null, 2558)
        owner.delegate.getErrorReporter()
        Firebase.crashlytics.recordException(t)
        EventUtils.logEvent(owner.delegate.getClock(), "firebase_client_id", false, false, null, null, 0, 0, 0, 0, null, null, null, 3582)
    }
}

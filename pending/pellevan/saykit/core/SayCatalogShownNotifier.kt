package pellevan.saykit.core

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import pellevan.saykit.SayKitSayCatalogShownCallback

class SayCatalogShownNotifier(
    private val callback: SayKitSayCatalogShownCallback,
    private val eventName: String,
    private val owner: SayCatalogueAdapter,
    private val tag: String
) {
    fun run() {
        // Callback failures are caught so that a throwing callback cannot break the caller's flow.
        try {
            callback.invoke(eventName)
        } catch (t: Throwable) {
            // Each failure is reported three ways: the logger, an sk_exception event, and
            // Crashlytics.
            owner.host.getLogger().error(tag, t)
            EventUtils.logEvent(owner.host.getTracker(), "sk_exception", false, false, null, null, 0, 0, 0, 0, tag, t.message, null, 2558)
            owner.host.getErrorReporter()
            Firebase.crashlytics.recordException(t)
        }
    }
}

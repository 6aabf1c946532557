/*
 * Passes the event name to the callback that reports a shown catalogue, and keeps any failure from
 * reaching the caller.
 */
package pellevan.saykit.core

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import pellevan.saykit.SayKitSayCatalogShownCallback

class SayCatalogShownNotifier internal constructor(
    private val callback: SayKitSayCatalogShownCallback,
    private val eventName: String,
    private val owner: SayCatalogueAdapter,
    private val tag: String
) {
    fun run() {
        try {
            callback.invoke(eventName)
        } catch (t: Throwable) {
            ServiceLocator.logger.value.logThrowable(tag, t)
            ServiceLocator.analytics.value.track("sk_exception", extra = tag, extra2 = t.message)
            ServiceLocator.errorReporter.value
            Firebase.crashlytics.recordException(t)
        }
    }
}

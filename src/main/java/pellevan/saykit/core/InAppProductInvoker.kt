/*
 * Calls the product callback with the product id and keeps any Throwable from leaving invoke.
 * Instead, the Throwable is logged under the product tag, tracked as an sk_exception event
 * carrying its message, and recorded in Crashlytics.
 */
package pellevan.saykit.core

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import pellevan.saykit.SayKitInAppProductCallback

private class InAppProductInvoker(
    val productCallback: SayKitInAppProductCallback,
    val productId: String,
    val productTag: String,
) {

    suspend operator fun invoke() {
        try {
            productCallback(productId)
        } catch (t: Throwable) {
            val it = ServiceLocator.logger.value
            it.logThrowable(productTag, t)

            val it2 = ServiceLocator.analytics.value
            it2.track(
                "sk_exception",
                extra = productTag,
                extra2 = t.message,
            )

            Firebase.crashlytics.recordException(t)
        }
    }
}

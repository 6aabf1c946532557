/*
 * Runs the consent sequence in a fixed order: clear stored consent, wait for an info update tied
 * to the current activity, then load the form on the main dispatcher.
 */
package pellevan.saykit.core

import android.content.Context
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.withContext

// Resets the stored UMP consent information, requests a fresh consent info
// update and then continues on the main dispatcher.
internal class ConsentFlow(
    val host: AppDependencies,
) {
    val context: Context get() = ServiceLocator.application

    suspend fun requestConsent(): ConsentForm {
        val consentInformation = UserMessagingPlatform.getConsentInformation(context)
        // Reset is called on every request, so each update starts from cleared consent state.
        consentInformation.reset()

        // Throws before any update request is made if no activity is current, since the update
        // call needs one.
        val activity = ActivityProvider.currentActivity() ?: throw IllegalArgumentException("Activity is null")
        val params = ConsentRequestParameters.Builder().build()

        // Suspends until one of the listeners resumes the continuation; if neither does,
        // requestConsent never returns.
        suspendCoroutine<Unit> { continuation ->
            consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                // Success listener.
                ConsentUpdateListener(continuation),
                // Failure listener.
                ConsentInfoFailureListener(continuation, this),
            )
        }

        // Only form loading is switched to the main dispatcher, and the loaded form is the
        // method's result.
        return withContext(ServiceLocator.dispatchers.value.getMainDispatcher()) {
            ConsentFormLoader(this@ConsentFlow).loadConsentForm()
        }
    }
}

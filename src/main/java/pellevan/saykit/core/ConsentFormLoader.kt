/*
 * Turns the callback-based UMP consent form loading into a suspend call: the coroutine stays
 * suspended until one of the two handlers, each given the continuation, resumes it.
 */
package pellevan.saykit.core

import com.google.android.ump.ConsentForm
import com.google.android.ump.UserMessagingPlatform

import kotlin.coroutines.suspendCoroutine

internal class ConsentFormLoader(
    private val consent: ConsentFlow,
) {
    suspend fun loadConsentForm(): ConsentForm = suspendCoroutine { continuation ->
        UserMessagingPlatform.loadConsentForm(
            consent.context,
            ConsentFormLoadSuccessHandler(continuation),
            ConsentFormLoadFailureHandler(continuation, consent)
        )
    }
}

package pellevan.saykit.core

import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope

class UnityConsentLauncherCoroutine(
    private val owner: DelegatingComponents2,
    private val consentStatusUrl: String,
    private val privacyPolicyUrl: String,
    private val termsOfServiceUrl: String,
    private val gameId: String,
    private val languageCode: String,
    private val onConsentStatusChanged: Function0<Unit>,
) : suspend (CoroutineScope) -> Boolean {

    /**
     * Returns false at once without an activity; otherwise it returns true once the form invokes
     * the callback.
     */
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val activity = ActivityProvider.currentActivity()
        // The form cannot be shown without an activity, so this is logged, reported and treated as
        // not shown.
        if (activity == null) {
            owner.delegate.logger.warn("[UnityConsentLauncher] Activity is null")
            owner.delegate.dataStore.logEvent(
                "sk_warning",
                extra = "[UnityConsentLauncher] Activity is null",
            )
            // If the form never invokes the callback, the caller stays suspended indefinitely.
            return false
        }
        // Suspends until the consent form reports back through the resume callback
        return suspendCoroutine { continuation ->
            (owner.delegate.consentForm as ConsentFormLauncher).show(
                activity,
                consentStatusUrl,
                privacyPolicyUrl,
                termsOfServiceUrl,
                gameId,
                languageCode,
                ResumeCallback(continuation),
                onConsentStatusChanged,
            )
        }
    }
}

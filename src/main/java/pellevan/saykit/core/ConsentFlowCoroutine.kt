/*
 * Picks at most one consent action, based on the local config and the remote runtime settings.
 */
package pellevan.saykit.core

class ConsentFlowCoroutine {
    suspend operator fun invoke() {
        // The custom popup setting is checked first, so when it is on, the remote runtime values
        // are never read.
        if (SayKitManager.config.useCustomGdprConsentPopup) {
            GdprConsentManager.revokeConsent()
        } else if (SayKitManager.remoteConfig.runtime.status == 1) {
            // A consent_ui_admob value of 1 selects showConsentFlow, and any other value falls
            // back to showConsentPopup.
            if (SayKitManager.remoteConfig.runtime.consent_ui_admob == 1) {
                GdprConsentManager.showConsentFlow(true)
            } else {
                GdprConsentManager.showConsentPopup(true)
            }
        }
    }
}

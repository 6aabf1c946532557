/*
 * Syncs ad consent: once consent has been granted and ads are enabled, it marks AppLovin user
 * consent unless the remote consent UI flag is on and no custom popup is used; otherwise it grants
 * consent through the consent manager.
 */
package pellevan.saykit.core

import com.applovin.sdk.AppLovinPrivacySettings

internal object PrivacyConsentUpdater {

    suspend fun update() {
        when {
            Storage.consentWasGranted -> {
                if (!AdsManager.enabledFlow.value) return
                val showGdprConsentUi =
                    FlagConverter.toBoolean(SayKitManager.remoteConfig.runtime.consent_ui_admob)
                val useCustomGdprConsentPopup = SayKitManager.config.useCustomGdprConsentPopup
                // For example, flag true without a custom popup skips the call, while flag false
                // or a custom popup sets consent.
                if (!showGdprConsentUi || useCustomGdprConsentPopup) {
                    AppLovinPrivacySettings.setHasUserConsent(true, ServiceLocator.application)
                }
            }
            else -> {
                GdprConsentManager.grantConsent()
            }
        }
    }
}

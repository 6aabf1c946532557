/*
 * Keeps the user's GDPR consent choice. Grant and revoke log an event, then update and save
 * Storage under its lock. While ads are enabled and the UMP path applies, they also pass the
 * choice to AppLovin. isConsentRequired compares the remote gdpr_applicable value with a stored
 * timestamp. The two show methods present either the Google form or the custom popup, clear
 * consent first on revoke, and on acceptance grant consent and store the current seconds as the
 * new timestamp.
 */
package pellevan.saykit.core

import com.applovin.sdk.AppLovinPrivacySettings

object GdprConsentManager {

  /**
   * Referencing ServiceLocator makes its object initialize before any member of this object runs.
   */
  init {
    ServiceLocator
  }

  fun grantConsent() {
    getEventTracker().logEvent("gdpr_grant_consent")

    synchronized(Storage.lock) {
      Storage.consentWasGranted = true
      Storage.saveStorage()
    }

    if (
      AdsManager.enabledFlow.value
    ) {
      val adLoader = AdsManager.adLoader

      val showCustomConsent = FlagConverter.toBoolean(
        AdsSettings.remoteConfig.runtime.consent_ui_admob
      )
      val geo = ServiceLocator.geoInfo.value
      val useCustomGdprConsentPopup = SayKitManager.config
        .useCustomGdprConsentPopup
      // The UMP path applies unless the consent_ui_admob flag is on and no custom popup is
      // configured; for example, flag true and useCustomGdprConsentPopup false gives false, so
      // AppLovin is not told.
      val showUMP = !showCustomConsent || useCustomGdprConsentPopup

      if (showUMP) {
        AppLovinPrivacySettings.setHasUserConsent(true, MaxMediation.application)
      }
    }
  }

  fun revokeConsent() {
    getEventTracker()
      .logEvent("gdpr_revoke_consent")

    synchronized(Storage.lock) {
      Storage.consentWasGranted = false
      Storage.saveStorage()
    }

    if (
      AdsManager.enabledFlow.value
    ) {
      val adLoader = AdsManager.adLoader
      val showCustomConsent = FlagConverter.toBoolean(
          AdsSettings.remoteConfig.runtime.consent_ui_admob
      )
      val geo = ServiceLocator.geoInfo.value
      val useCustomGdprConsentPopup = SayKitManager.config
        .useCustomGdprConsentPopup
      val showUMP = !showCustomConsent || useCustomGdprConsentPopup

      if (showUMP) {
        AppLovinPrivacySettings.setHasUserConsent(false, MaxMediation.application)
      }
    }
  }

  fun getEventTracker() = ServiceLocator.eventTracker.value

  fun getStrings(): LocalizationSource {
    val trackerFactory = ServiceLocator.strings
    return trackerFactory.value
  }

  fun isConsentRequired(): Boolean {
    val gdprTimestamp = LocalPrefsCache.getInt("SAYKIT_GDPR_TIMESTAMP")
    val gdprApplicable = SayKitManager
      .remoteConfig
      .runtime
      .gdpr_applicable

    // With a stored 0, which the revoke paths write, but consent already granted, the fixed value
    // 1584621000 is saved and compared instead; without granted consent, any positive
    // gdpr_applicable requires consent.
    if (gdprTimestamp == 0) {
      val consentWasGranted = synchronized(Storage.lock) {
        Storage.consentWasGranted
      }
      if (consentWasGranted) {
        LocalPrefsCache.putInt("SAYKIT_GDPR_TIMESTAMP", 1584621000)
        return gdprApplicable > 1584621000
      }
    }
    // Consent is required only when the remote value is later than the stored timestamp, so
    // raising it remotely asks users again.
    return gdprApplicable > gdprTimestamp
  }

  suspend fun showConsentFlow(isRevoke: Boolean) {
    val form = if (isRevoke) {
      ServiceLocator.loaderController.value.show()
      val requestForm = ServiceLocator.googleConsentController.value.loadConsentForm()
      ServiceLocator.loaderController.value.hide()

      // The loader is hidden before the null check, and a failed load returns without changing
      // consent.
      if (requestForm == null) {
        getEventTracker().logEvent("sk_consent_error", extra = "settings")
        return
      }

      // Consent and timestamp are cleared before the form is shown, so if showing fails consent
      // stays revoked.
      revokeConsent()
      LocalPrefsCache.putInt("SAYKIT_GDPR_TIMESTAMP", 0)

      getEventTracker().logEvent("gdpr_show_consent", extra = "admob")

      requestForm
    } else {
      val form = ServiceLocator.googleConsentController.value.loadConsentForm()
      if (form == null) {
        getEventTracker()
          .logEvent("sk_consent_error")
        return
      }

      getEventTracker().logEvent("gdpr_show_consent", extra = "admob")

      form
    }

    // Only a successful show grants consent and records the current seconds, so consent is not
    // required again until gdpr_applicable exceeds that value.
    val showConsentForm = ServiceLocator.googleConsentController.value.showConsentForm(form)
    if (showConsentForm) {
      grantConsent()
      LocalPrefsCache.putInt("SAYKIT_GDPR_TIMESTAMP", TimeUtil.currentSeconds().toInt())
    }
  }

  suspend fun showConsentPopup(isRevoke: Boolean) {
    val title = getStrings().resolveText("gdpr_popup_title")
    val contentTop = getStrings().resolveText("gdpr_popup_text_top")
    val contentBottom = getStrings().resolveText("gdpr_popup_text_bottom")
    val agreeText = getStrings().resolveText("gdpr_popup_button_accept")
    val cancelText = getStrings().resolveText("gdpr_popup_button_ok")
    val linkText = getStrings().resolveText("gdpr_privacy_url")

    // Revoke clears consent before the dialog, so a declined popup leaves it revoked.
    if (isRevoke) {
      revokeConsent()
      LocalPrefsCache.putInt("SAYKIT_GDPR_TIMESTAMP", 0)
    }

    getEventTracker().logEvent("gdpr_show_consent", param1 = 1, extra = "old")

    val result = ServiceLocator.delegatingComponents.value.runConsentPopupDialog(
      title, contentTop, agreeText, cancelText, contentBottom
      ,GdprClickLambda(linkText)
    )
    if (result) {
      grantConsent()

      LocalPrefsCache.putInt("SAYKIT_GDPR_TIMESTAMP", TimeUtil.currentSeconds().toInt())
    }
  }
}

// The consent flag the ads settings read lives in the SDK's remote config
private val AdsSettings get() = SayKitManager

private val ServiceLocator.eventTracker get() = analytics

private val ServiceLocator.strings get() = localization

// param1 is the first number and extra the first text
private fun ForwardingTimeProvider.logEvent(name: String, param1: Int = 0, extra: String? = null) =
  track(name, param1 = param1, extra = extra)

private fun LocalizationSource.resolveText(key: String): String = LocalizedText.resolveText(this, key)

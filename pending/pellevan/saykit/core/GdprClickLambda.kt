package pellevan.saykit.core

import kotlinx.coroutines.launch

class GdprClickLambda(val key: String) : () -> Unit {
    override fun invoke() {
        // The click is logged before the page opens, even if opening fails.
        GdprConsentManager.eventTracker.logEvent("gdpr_privacy_click")
        // Opening the link runs on the shared scope, so the click handler returns at once.
        ServiceLocator3.coroutineScope.value.launch {
            ServiceLocator3.chromeTabsLauncher.value.openUrl(key)
        }
    }
}

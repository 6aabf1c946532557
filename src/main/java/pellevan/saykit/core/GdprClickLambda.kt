/*
 * Records gdpr_privacy_click immediately, then opens key as a URL in a coroutine on the app scope.
 */
package pellevan.saykit.core

import kotlinx.coroutines.launch

class GdprClickLambda(val key: String) : () -> Unit {
    override fun invoke() {
        GdprConsentManager.getEventTracker().track("gdpr_privacy_click")
        ServiceLocator.appScope.value.launch {
            ServiceLocator.chromeTabsLauncher.value.openUrl(key)
        }
    }
}

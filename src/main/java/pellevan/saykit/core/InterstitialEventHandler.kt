/*
 * Logs interstitial ad events for an InterstitialAdManager, choosing the level by kind: display
 * failures as errors, load failures as warnings, and clicks, displays, hides, loads and revenue
 * payments as debug. AdErrorHolder, MaxAdHolder and MaxAdEvent are matched under the import
 * aliases AdLoadFailed, AdLoaded and AdRevenuePaid, and the logger is reached through the manager
 * viewed as AdServices.
 */
package pellevan.saykit.core

import pellevan.saykit.core.AdErrorHolder as AdLoadFailed
import pellevan.saykit.core.MaxAdEvent as AdRevenuePaid
import pellevan.saykit.core.MaxAdHolder as AdLoaded

internal class InterstitialEventHandler(
    private val owner: InterstitialAdManager,
) : suspend (AdEvent) -> Unit {
    override suspend fun invoke(event: AdEvent) {
        // This when is a statement, so an event matching no branch is ignored without logging.
        when (event) {
            is AdClicked -> {
                owner.delegate.logger.debug("[AdInterstitial][event] Clicked")
            }

            is AdDisplayFailed -> {
                owner.delegate.logger.error("[AdInterstitial][event] DisplayFailed")
            }

            is AdDisplayed -> {
                owner.delegate.logger.debug("[AdInterstitial][event] Displayed")
            }

            is AdHidden -> {
                owner.delegate.logger.debug("[AdInterstitial][event] Hidden")
            }

            is AdLoadFailed -> {
                owner.delegate.logger.warn("[AdInterstitial][event] LoadFailed")
            }

            is AdLoaded -> {
                owner.delegate.logger.debug("[AdInterstitial][event] Loaded")
            }

            is AdRevenuePaid -> {
                owner.delegate.logger.debug("[AdInterstitial][event] RevenuePaid")
            }
        }
    }
}

// The manager forwards its services (logger included) to its dependencies
private val InterstitialAdManager.delegate: AdServices get() = this

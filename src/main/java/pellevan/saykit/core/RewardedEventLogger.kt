/*
 * Writes each rewarded-ad event to the loader's logger as one tagged line. It can be passed
 * wherever a suspend (AdEventTag) -> Unit callback is expected.
 */
package pellevan.saykit.core

internal class RewardedEventLogger(
    private val loader: RewardedAdLoader,
) : suspend (AdEventTag) -> Unit {
    /**
     * The suspend entry point only forwards to the plain logEvent, so logEvent can also be called
     * outside coroutines.
     */
    override suspend fun invoke(event: AdEventTag) = logEvent(event)

    fun logEvent(event: AdEventTag) {
        val logger = loader.logger
        // A failed display goes to error and a recorded error goes to warn. Other matched events
        // go to debug, and any tag not listed here is not logged.
        when (event) {
            is MaxAdShown -> {
                logger.debug("[AdRewarded][event] Clicked")
            }
            is MaxAdFailed -> {
                logger.error("[AdRewarded][event] DisplayFailed")
            }
            is MaxAdDisplayed -> {
                logger.debug("[AdRewarded][event] Displayed")
            }
            is MaxAdExpanded -> {
                logger.debug("[AdRewarded][event] Hidden")
            }
            is MaxErrorRecorded -> {
                logger.warn("[AdRewarded][event] LoadFailed")
            }
            is MaxAdLoaded -> {
                logger.debug("[AdRewarded][event] Loaded")
            }
            is RevenueAdEvent -> {
                logger.debug("[AdRewarded][event] RevenuePaid")
            }
            is ReceivedAdEvent -> {
                logger.debug("[AdRewarded][event] UserRewarded")
            }
        }
    }
}

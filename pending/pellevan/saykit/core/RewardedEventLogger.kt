package pellevan.saykit.core

/**
 * Writes one log line for each rewarded-ad event.
 */
internal class RewardedEventLogger(
    private val loader: RewardedAdLoader,
) {
    fun logEvent(event: AdEventTag) {
        val logger = loader.host.logger
        // DisplayFailed is logged as an error and LoadFailed as a warning. Every other event is
        // logged at debug level.
        when (event) {
            is AdClicked -> {
                logger.debug("[AdRewarded][event] Clicked")
            }
            is AdDisplayFailed -> {
                logger.error("[AdRewarded][event] DisplayFailed")
            }
            is AdDisplayed -> {
                logger.debug("[AdRewarded][event] Displayed")
            }
            is AdHidden -> {
                logger.debug("[AdRewarded][event] Hidden")
            }
            is AdLoadFailed -> {
                logger.warn("[AdRewarded][event] LoadFailed")
            }
            is AdLoaded -> {
                logger.debug("[AdRewarded][event] Loaded")
            }
            is AdRevenuePaid -> {
                logger.debug("[AdRewarded][event] RevenuePaid")
            }
            is AdUserRewarded -> {
                logger.debug("[AdRewarded][event] UserRewarded")
            }
        }
    }
}

/*
 * Hides the banner by clearing the manager's isVisible flag after a debug log line.
 */
package pellevan.saykit.core

internal class HideBannerLambda {
    suspend operator fun invoke() {
        val adBannerManager = ServiceLocator.adBannerManager.value as AdBannerManager
        adBannerManager.logger.debug("[AdBannerManager][hide]")
        adBannerManager.isVisible.value = false
    }
}

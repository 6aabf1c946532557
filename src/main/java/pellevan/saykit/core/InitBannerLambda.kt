/*
 * Passes MaxMediation's banner format, SDK, leader and regular slot ids, and init source and tag
 * to the shared AdBannerManager's initIfNeeded.
 */
package pellevan.saykit.core

import com.applovin.mediation.MaxAdFormat

internal class InitBannerLambda {
    suspend operator fun invoke() {
        val adBannerManager = ServiceLocator.adBannerManager.value as AdBannerManager
        adBannerManager.initIfNeeded(
            MaxMediation.bannerAdFormat.value as MaxAdFormat,
            MaxMediation.sdk,
            MaxMediation.bannerLeaderSlotId,
            MaxMediation.bannerSlotId,
            MaxMediation.initSource,
            MaxMediation.initTag,
        )
    }
}

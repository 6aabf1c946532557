package pellevan.saykit.core

import com.applovin.mediation.MaxAdFormat

internal class LoadAdLambda2(
    private val adBannerManager: AdBannerManager,
    private val adSize: MaxAdFormat,
    private val bannerAdUnitId: String,
    private val placement: String,
) {
    /**
     * Delegates banner loading to the manager's banner loader with the given format, unit id and
     * placement.
     */
    suspend operator fun invoke() = adBannerManager.host.bannerLoader.loadAd(adSize, bannerAdUnitId, placement)
}

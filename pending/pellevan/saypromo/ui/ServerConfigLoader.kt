package pellevan.saypromo.ui

import okhttp3.HttpUrl.Companion.toHttpUrl
import pellevan.saypromo.HttpClientHolder

internal class ServerConfigLoader(
    deps: HttpClientHolder
): AppServices by deps {

    suspend fun loadServerConfig(
        result: ParsedPromo,
        requestId: String,
        ): AdRequestInfo {

        val videoAsset = configSource.loadAdData(result.adData, requestId)
        // toHttpUrl throws for a string that is not a valid http or https URL, so one bad field
        // aborts the whole load after loadAdData has already run.
        val endcardAsset = result.endcardUrl.toHttpUrl()
        val postRoll = result.postRollUrl.toHttpUrl()
        val staticFallbackImage = result.staticFallbackImageUrl.toHttpUrl()
        val interstitialImage = result.interstitialImageUrl.toHttpUrl()
        val overlayImage = result.overlayImageUrl.toHttpUrl()
        val videoHeroImage = result.videoHeroImageUrl.toHttpUrl()

        val cachedHeroImage = downloader.loadFile(requestId, result.heroImage)
        // The hero video is optional, and a null URL stays null instead of throwing.
        val cachedHeroVideo = result.heroVideoUrl?.toHttpUrl()

        val creativeCta = intentFactory.buildCreativeCta(
            result.hasCustomTarget,
            result.customTarget,
            result.storeAppId,
            result.linkUrl,
        )
        val callToAction = tracker.loadCallToAction(result.callToActionData)
        // Arguments are positional and must follow AdRequestInfo's constructor order.
        return AdRequestInfo(
            videoAsset,
            endcardAsset,
            postRoll,
            staticFallbackImage,
            interstitialImage,
            overlayImage,
            videoHeroImage,
            cachedHeroImage,
            cachedHeroVideo,
            creativeCta,
            callToAction,
        )
    }
}

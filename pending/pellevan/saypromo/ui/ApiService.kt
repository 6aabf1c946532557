package pellevan.saypromo.ui

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import okhttp3.HttpUrl.Companion.toHttpUrl
import pellevan.saypromo.HttpClientHolder

internal class ApiService(private val api: HttpClientHolder) : ApiDependencies by api {
    /**
     * Creatives with both parts load the banner first, then the end card, one after the other.
     */
    suspend fun loadAdData(catalog: Catalog, id: String): AdData {
        return when (catalog) {
            is VideoAndHtmlCreative -> DualPart(loadBannerData(catalog.video, id), loadInterstitialData(catalog.endCard, id))
            is VideoOnlyCreative -> LeftPart(loadBannerData(catalog.video, id))
            is HtmlOnlyCreative -> RightPart(loadInterstitialData(catalog.endCard, id))
        }
    }

    /**
     * Builds a PartHeader from a video creative and the given id. The file path comes from
     * getConfig().videoFile(id).
     */
    suspend fun loadBannerData(creative: VideoCreative, id: String): PartHeader {
        val enabled = creative.enabled
        val jsonTweaks = fileFactory.create(creative.tweaks, creative.options, creative.format, creative.version)
        val bannerDuration = creative.durationSeconds.toDuration(DurationUnit.SECONDS)
        val bannerFile = getConfig().videoFile(id)
        // toHttpUrl throws IllegalArgumentException on a malformed click url, failing the whole
        // load.
        val bannerClickUrl = creative.clickUrl.toHttpUrl()
        val bannerRawTarget = creative.target
        val bannerTarget = bannerStore.selectVariant(creative.variant)
        // encoderType 1 selects PrimaryEncoder. Every other value, including unknown ones, falls
        // back to SecondaryEncoder.
        val fileEncoder = if (creative.encoderType == 1) PrimaryEncoder() else SecondaryEncoder()
        val bannerSize = Dimensions(creative.width, creative.height)
        val videoBoundedBox = VideoBoundedBox.parse(creative.boundedBox)
        val urlOpenScheme = metricsApi.parse(creative.appStore)
        val logData = logger.create(creative.id, creative.name, creative.format)
        return PartHeader(
            clickActionId = enabled,
            flavorTag = jsonTweaks,
            expiration = bannerDuration,
            batchEncoder = bannerFile,
            selectedWidth = bannerClickUrl,
            fieldReadReturnCode = bannerRawTarget,
            envelopeCompression = bannerTarget,
            adUnit = fileEncoder,
            operationAddress = bannerSize,
            error = videoBoundedBox,
            bannerWritableField = urlOpenScheme,
            bannerSocketChannel = logData
        )
    }

    /**
     * Builds a PartBody for the end card. The file path comes from getConfig().playableFile(id),
     * and a malformed clickUrl throws here as well.
     */
    suspend fun loadInterstitialData(endCard: EndCard, id: String): PartBody {
        val fileCleanup = fileFactory.create(endCard.tweaks, endCard.options, endCard.format, endCard.version)
        val replyReadImmediately = getConfig().playableFile(id)
        val replySelectionNeeded = endCard.clickUrl.toHttpUrl()
        val replyChannel = endCard.target
        val replyReadableBatches = VideoBoundedBox.parse(endCard.boundedBox)
        val appStore = endCard.appStore
        val urlOpenerAds = metricsApi.parse(appStore)
        val settings = logger.create(endCard.id, endCard.name, endCard.format)
        return PartBody(fileCleanup, replyReadImmediately, replySelectionNeeded, replyChannel, replyReadableBatches, urlOpenerAds, settings)
    }
}

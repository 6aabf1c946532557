/*
 * Holds the parsed ad answer and the device facts sent in a bid token, with PromoParser converting
 * between them and text. ImpressionSender downloads the url of each creative and of externalPage,
 * reserving their size fields, and turns the six track urls into HttpUrls. AdPresenter maps the
 * creative and splash fields onto its close button, timers, taps and store banner.
 */
package pellevan.saypromo.ui

/** A parsed creative: video, end card, or both (the parser's name for Catalog). */
typealias Creative = Catalog

/** Parses the ad server's answer and builds the bid token's body. */
interface PromoParser {
    /**
     * Suspends, so it runs in a coroutine; a malformed track url in its result later makes
     * ImpressionSender.send throw.
     */
    suspend fun parseResponse(input: String): ParsedPromo
    suspend fun buildRequestBody(body: DeviceInfoRequest): String
}

/** The ad server's answer to an ad request. */
class ParsedPromo(
    @JvmField val hasCatalog: Boolean,
    @JvmField val debug: Boolean,
    @JvmField val creatives: Creative,
    @JvmField val trackClickUrl: String,
    @JvmField val trackCloseUrl: String,
    @JvmField val trackErrorUrl: String,
    @JvmField val trackEventUrl: String,
    @JvmField val trackImpressionUrl: String,
    @JvmField val trackLoadUrl: String,
    @JvmField val externalPage: ExternalPage?,
    @JvmField val buttonSplash: ButtonSplash?,
    @JvmField val amazonAppId: String?,
    @JvmField val huaweiAppId: String?,
    @JvmField val resultUrl: String?,
    @JvmField val storeId: String?,
    @JvmField val catalogParams: String?,
    @JvmField val privacyPolicy: String?,
)

/**
 * AdPresenter treats 1 as the special value: clickBehaviour 1 sends taps to the playable,
 * endedBehaviour 1 opens the store at the end, closeBehaviour 1 opens the store on close; any
 * other value means the store tap, close on finish, close only. skipAfter is the close delay in
 * seconds, e.g. 5 gives 5000 ms.
 */
class VideoCreative(
    @JvmField val showProgressBar: Boolean,
    @JvmField val showTimer: Boolean,
    @JvmField val clickBehaviour: Int,
    @JvmField val clickableAfter: Int,
    @JvmField val closeBehaviour: Int,
    @JvmField val closeButtonSize: Int,
    @JvmField val endedBehaviour: Int,
    @JvmField val height: Int,
    @JvmField val width: Int,
    @JvmField val skipAfter: Int,
    @JvmField val timerPosition: Int,
    @JvmField val size: Long,
    @JvmField val closePosition: String,
    @JvmField val sayPosition: String,
    @JvmField val url: String,
    @JvmField val storeBanner: StoreBanner?,
)

/** The HTML page shown after the video, or alone (the playable). */
class EndCard(
    @JvmField val showTimer: Boolean,
    @JvmField val closeBehaviour: Int,
    @JvmField val closeButtonSize: Int,
    @JvmField val skipAfter: Int,
    @JvmField val timerPosition: Int,
    @JvmField val size: Long,
    @JvmField val closePosition: String,
    @JvmField val sayPosition: String,
    @JvmField val url: String,
    @JvmField val storeBanner: StoreBanner?,
)

/**
 * AdPresenter builds its end card from buttonText, title and the close fields.
 */
class ButtonSplash(
    @JvmField val showTimer: Boolean,
    @JvmField val closeBehaviour: Int,
    @JvmField val closeButtonSize: Int,
    @JvmField val skipAfter: Int,
    @JvmField val timerPosition: Int,
    @JvmField val buttonText: String,
    @JvmField val closePosition: String,
    @JvmField val title: String,
    @JvmField val imageUrl: String?,
)

/**
 * AdPresenter shows it as a NativeStoreState of button, title and rating.
 */
class NativeStoreBanner(
    @JvmField val button: String,
    @JvmField val title: String,
    @JvmField val imageUrl: String?,
    @JvmField val rating: String?,
) : StoreBanner

/** The device and app facts in a bid token. */
class DeviceInfoRequest(
    @JvmField val idfa: String,
    @JvmField val idfv: String,
    @JvmField val clientTime: String,
    @JvmField val os: String,
    @JvmField val sdkVersion: Int,
    @JvmField val version: Int,
    @JvmField val bundle: String,
    @JvmField val deviceName: String,
    @JvmField val deviceOs: String,
    @JvmField val locale: String,
    @JvmField val height: Int,
    @JvmField val width: Int,
)

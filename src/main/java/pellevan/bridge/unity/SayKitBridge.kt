/*
 * Exposes a static call surface over the SayKit SDK and relays the SDK's events back through a
 * single SayKitBridgeCallback. Calls come in as plain strings, ints and JSON text. The methods
 * turn these into SayKit config objects, enums, Bundles and Throwables before delegating, and
 * results go back out as primitives or Gson-built JSON strings. Events go the other way: the init
 * block registers private handlers with SayKit.Callbacks, and four wrapper fields are handed to
 * the show and check calls, so every event ends at the shared callback field. setCallback should
 * run before the SDK raises events, because the handlers drop anything that arrives while that
 * field is null.
 */
package pellevan.bridge.unity

import android.os.Bundle
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Locale
import org.json.JSONObject
import pellevan.saykit.SayKit
import pellevan.saykit.SayKitConfig
import pellevan.saykit.SayKitInAppProductCallback
import pellevan.saykit.SayKitInitState
import pellevan.saykit.SayKitInterstitialClosedCallback
import pellevan.saykit.SayKitItemSourceType
import pellevan.saykit.SayKitLanguage
import pellevan.saykit.SayKitLocalization
import pellevan.saykit.SayKitRewardedClosedCallback
import pellevan.saykit.SayKitSayCatalogShownCallback

/**
 * As a Kotlin object this has one instance, set up on first access to any member. The field
 * initializers and then the init block therefore run the first time anything here is called,
 * setCallback included.
 */
object SayKitBridge {
    /**
     * The one receiver of every forwarded event. Replacing it redirects later events, and setting
     * it to null silences them.
     */
    private var callback: SayKitBridgeCallback? = null

    /**
     * These wrappers are built once, before the init block runs. The same instances are passed to
     * every show or check call, so each reply comes back through the matching private handler
     * below.
     */
    private val inAppProductCallback = SayKitInAppProductCallback(::onInAppProductChecked)
    private val interstitialClosedCallback = SayKitInterstitialClosedCallback(::onInterstitialClosed)
    private val rewardedClosedCallback = SayKitRewardedClosedCallback(::onRewardedClosed)
    private val sayCatalogShownCallback = SayKitSayCatalogShownCallback(::onSayCatalogueShown)

    @JvmStatic
    fun setCallback(callback: SayKitBridgeCallback?) {
        SayKitBridge.callback = callback
    }

    //region Callbacks

    // =============================================================================================
    // MARK: Callbacks
    // =============================================================================================

    // region Callbacks > Ad Callbacks

    private fun onAdShown(type: String, time: String, network: String, creativeId: String) {
        // Forwards the four ad-shown strings unchanged. With no callback set, the event is lost,
        // not queued.
        callback?.onAdShown(type, time, network, creativeId)
    }

    //endregion Callbacks > Ad Callbacks

    // region Callbacks > Banner

    private fun onBannerDisplayed(bannerEvent: String) {
        // The three displayed handlers share onAdDisplayed and the three revenue handlers share
        // onAdRevenuePaid, with the ad format as a fixed first label. For example, a banner event
        // string e arrives as onAdDisplayed("Banner", e).
        callback?.onAdDisplayed("Banner", bannerEvent)
    }

    private fun onBannerRevenuePaid(revenueEvent: String) {
        callback?.onAdRevenuePaid("Banner", revenueEvent)
    }

    // endregion Callbacks > Banner

    // region Callbacks > Interstitial

    private fun onInterstitialClosed() {
        // Reached through interstitialClosedCallback from both showInterstitial and
        // showInterstitialWithPopup, so the receiver cannot tell which of the two calls the close
        // belongs to.
        callback?.onInterstitialClosed()
    }

    private fun onInterstitialDisplayed(interstitialEvent: String) {
        callback?.onAdDisplayed("Interstitial", interstitialEvent)
    }

    private fun onInterstitialRevenuePaid(revenueEvent: String) {
        callback?.onAdRevenuePaid("Interstitial", revenueEvent)
    }

    // endregion Callbacks > Interstitial

    // region Callbacks > Rewarded

    private fun onRewardedClosed(rewarded: Boolean) {
        // rewarded is the flag handed over by SayKitRewardedClosedCallback after showRewarded,
        // passed on unchanged.
        callback?.onRewardedClosed(rewarded)
    }

    private fun onRewardedDisplayed(rewardedEvent: String) {
        callback?.onAdDisplayed("Rewarded", rewardedEvent)
    }

    private fun onRewardedRevenuePaid(revenueEvent: String) {
        callback?.onAdRevenuePaid("Rewarded", revenueEvent)
    }

    // endregion Callbacks > Rewarded

    // region Callbacks > SaySDK Callbacks

    private fun onInitStateChanged(sayKitInitState: SayKitInitState) {
        // Splits the state into its number and progress fields, the same two values
        // getInitStateNumber and getInitStateProgress read on demand.
        callback?.onInitStateChanged(sayKitInitState.number, sayKitInitState.progress)
    }

    private fun onNotificationTokenReceived(token: String) {
        callback?.onNotificationTokenReceived(token)
    }

    private fun onRemoteConfigUpdated() {
        // The notification carries no data of its own. The config path is read from SayKit at the
        // moment the update fires and then forwarded.
        callback?.onRemoteConfigUpdated(SayKit.getRemoteConfigPath())
    }

    // endregion Callbacks > SaySDK Callbacks

    // region Callbacks > Static Callbacks

    private fun onSayCatalogueShown(placement: String) {
        // The placement comes from the SDK via sayCatalogShownCallback after showSayCatalogue.
        callback?.onSayCatalogueShown(placement)
    }

    private fun onInAppProductChecked(json: String) {
        // The product check answer arrives here as a JSON string and is handed over without
        // parsing.
        callback?.onInAppProductChecked(json)
    }

    // endregion Callbacks > Static Callbacks

    init {
        // Each registration points SayKit at a handler in this object. Each handler reads the
        // callback field only when its event fires, so setCallback can swap receivers without
        // registering again.
        SayKit.Callbacks.setAdShownCallback(::onAdShown)
        SayKit.Callbacks.setInitStateChangedCallback(::onInitStateChanged)
        SayKit.Callbacks.setNotificationTokenReceivedCallback(::onNotificationTokenReceived)
        SayKit.Callbacks.setRemoteConfigUpdatedCallback(true) { onRemoteConfigUpdated() }
        SayKit.Callbacks.setBannerDisplayedCallback(::onBannerDisplayed)
        SayKit.Callbacks.setBannerRevenuePaidCallback(::onBannerRevenuePaid)
        SayKit.Callbacks.setInterstitialDisplayedCallback(::onInterstitialDisplayed)
        SayKit.Callbacks.setInterstitialRevenuePaidCallback(::onInterstitialRevenuePaid)
        SayKit.Callbacks.setRewardedDisplayedCallback(::onRewardedDisplayed)
        SayKit.Callbacks.setRewardedRevenuePaidCallback(::onRewardedRevenuePaid)
    }

    //endregion Callbacks

    //region Initialization

    // =============================================================================================
    // MARK: Initialization
    // =============================================================================================

    @JvmStatic
    fun getInitStateNumber(): Int {
        // Init state is exposed as a separate number and progress because the caller receives
        // primitives rather than the SayKitInitState object.
        return SayKit.getInitState().number
    }

    @JvmStatic
    fun getInitStateProgress(): Float {
        return SayKit.getInitState().progress
    }

    @JvmStatic
    fun initIfNeeded(configJson: String, environmentParams: String) {
        // Only a state of None goes ahead. Once init has started or finished, later calls return
        // here, so a second call with a different configJson has no effect.
        if (SayKit.getInitState() != SayKitInitState.None) {
            return
        }

        // Malformed JSON, or JSON whose top level is not an object, throws from Gson here, before
        // any config is built or SayKit is touched.
        val json = JsonParser.parseString(configJson).asJsonObject
        // appKey is read directly, while the other flags and IDs go through BridgeJson helpers.
        // overrideAnalyticSegment falls back to -1 when its key is absent, so {"appKey":"k"}
        // yields overrideAnalyticSegment = -1.
        val config = SayKitConfig(
            appKey = json["appKey"].asString,
            attributionConfigUpdate = BridgeJson.getBoolean(json, "attributionConfigUpdate"),
            customNotificationRequest = BridgeJson.getBoolean(json, "customNotificationRequest"),
            disableAutoBanner = BridgeJson.getBoolean(json, "disableAutoBanner"),
            disableAutoBannerTimeouts = BridgeJson.getBoolean(json, "disableAutoBannerTimeouts"),
            disableBanner = BridgeJson.getBoolean(json, "disableBanner"),
            disableInterstitial = BridgeJson.getBoolean(json, "disableInterstitial"),
            enableSmartInterstitials = BridgeJson.getBoolean(json, "enableSmartInterstitials"),
            useCustomGdprConsentPopup = BridgeJson.getBoolean(json, "useCustomGdprConsentPopup"),
            overrideAnalyticSegment = json["overrideAnalyticSegment"]?.asInt ?: -1,
            bannerAdUnitId = BridgeJson.getString(json, "bannerAdUnitId"),
            interstitialAdUnitId = BridgeJson.getString(json, "interstitialAdUnitId"),
            rewardedAdUnitId = BridgeJson.getString(json, "rewardedAdUnitId"),
            playerId = BridgeJson.getString(json, "playerId")
        )

        // environmentParams is passed through as raw text and is not parsed here.
        SayKit.initIfNeeded(config, environmentParams)
    }

    @JvmStatic
    fun isInitialized(): Boolean {
        // True only at Done. Any state past None but before Done reads false here, even though
        // initIfNeeded would already refuse to start again.
        return SayKit.getInitState() == SayKitInitState.Done
    }

    // endregion Initialization

    //region Public

    // =============================================================================================
    // MARK: Public
    // =============================================================================================

    @JvmStatic
    fun changeLanguage(language: Int) {
        // The Int language code becomes a SayKitLanguage via SayKitLanguage.create and is applied
        // through the Debug interface.
        SayKit.Debug.changeLanguage(SayKitLanguage.create(language))
    }

    @JvmStatic
    fun checkInAppProduct(json: String) {
        // Nothing is returned here. The outcome comes back as JSON through inAppProductCallback
        // and onInAppProductChecked.
        SayKit.checkInAppProduct(json, inAppProductCallback)
    }

    @JvmStatic
    fun disableLogs() {
        SayKit.Debug.setLogsEnabled(false)
    }

    @JvmStatic
    fun disablePremium() {
        SayKit.disablePremium()
    }

    @JvmStatic
    fun logCrashlytics(message: String) {
        // Logs a plain message. The logCrashlyticsException overloads below record a Throwable
        // instead.
        SayKit.logCrashlytics(message)
    }

    @JvmStatic
    fun enablePremium() {
        SayKit.enablePremium()
    }

    @JvmStatic
    fun getAppVersionCode(): Int {
        return SayKit.Version.App.getCode()
    }

    @JvmStatic
    fun getAppVersionFullName(): String {
        return SayKit.Version.App.Name.getFull()
    }

    @JvmStatic
    fun getAppVersionOriginalName(): String {
        return SayKit.Version.App.Name.getOriginal()
    }

    @JvmStatic
    fun getBackgroundBannerSize(): Int {
        return SayKit.getBackgroundBannerSize()
    }

    @JvmStatic
    fun getCurrentLanguage(): Int {
        // Returns the unityCode field of the current SayKitLanguage rather than the object itself.
        return SayKit.getCurrentLanguage().unityCode
    }

    @JvmStatic
    fun getFreeMemory(): Int {
        return SayKit.getFreeMemory()
    }

    @JvmStatic
    fun getGdprStatus(): Boolean {
        return SayKit.getGdprStatus()
    }

    @JvmStatic
    fun getNotificationToken(): String {
        return SayKit.getNotificationToken()
    }

    @JvmStatic
    fun getPlayingTime(): Int {
        return SayKit.getPlayingTime()
    }

    @JvmStatic
    fun getPrivacyPolicyLink(): String {
        return SayKit.getPrivacyPolicyLink()
    }

    @JvmStatic
    fun getRateAppStatus(): Boolean {
        return SayKit.getRateAppStatus()
    }

    @JvmStatic
    fun getRequestConfigTimestamp(): Int {
        return SayKit.getRequestConfigTimestamp()
    }

    @JvmStatic
    fun getRuntimeInfo(): String {
        // All six values are read up front and packed into one Gson object, so a caller gets them
        // in one call instead of six getRuntimeInfo* calls. The advertising ID is stored under
        // idfa and the device ID under idfv.
        val advertisingId = SayKit.RuntimeInfo.getAdvertisingId()
        val appVersion = SayKit.RuntimeInfo.getAppVersion()
        val deviceId = SayKit.RuntimeInfo.getDeviceId()
        val deviceModel = SayKit.RuntimeInfo.getDeviceModel()
        val deviceOs = SayKit.RuntimeInfo.getDeviceOs()
        val language = SayKit.RuntimeInfo.getLanguage()
        val jsonObject = JsonObject()
        jsonObject.addProperty("deviceModel", deviceModel)
        jsonObject.addProperty("deviceOs", deviceOs)
        jsonObject.addProperty("idfa", advertisingId)
        jsonObject.addProperty("idfv", deviceId)
        jsonObject.addProperty("language", language)
        jsonObject.addProperty("version", appVersion)
        // Key order follows the addProperty calls: deviceModel, deviceOs, idfa, idfv, language,
        // version.
        return jsonObject.toString()
    }

    @JvmStatic
    fun getRuntimeInfoAdvertisingId(): String {
        // Same value that getRuntimeInfo stores under idfa.
        return SayKit.RuntimeInfo.getAdvertisingId()
    }

    @JvmStatic
    fun getRuntimeInfoAppVersion(): String {
        return SayKit.RuntimeInfo.getAppVersion()
    }

    @JvmStatic
    fun getRuntimeInfoDeviceId(): String {
        // Same value that getRuntimeInfo stores under idfv.
        return SayKit.RuntimeInfo.getDeviceId()
    }

    @JvmStatic
    fun getRuntimeInfoDeviceModel(): String {
        return SayKit.RuntimeInfo.getDeviceModel()
    }

    @JvmStatic
    fun getRuntimeInfoDeviceOs(): String {
        return SayKit.RuntimeInfo.getDeviceOs()
    }

    @JvmStatic
    fun getRuntimeInfoLanguage(): String {
        return SayKit.RuntimeInfo.getLanguage()
    }

    @JvmStatic
    fun getSdkVersionCode(): Int {
        return SayKit.Version.Sdk.getCode()
    }

    @JvmStatic
    fun getSdkVersionName(): String {
        return SayKit.Version.Sdk.getName()
    }

    @JvmStatic
    fun getSubscriptionExpirationTimestamp(): Int {
        return SayKit.getSubscriptionExpirationTimestamp()
    }

    @JvmStatic
    fun getSystemLanguage(): String {
        // Reads the JVM default Locale directly instead of going through SayKit, returning its
        // language code, such as "en".
        return Locale.getDefault().language
    }

    @JvmStatic
    fun getThermalState(): String {
        return SayKit.Debug.getThermalState()
    }

    @JvmStatic
    fun getTotalMemory(): Int {
        return SayKit.getTotalMemory()
    }

    @JvmStatic
    fun grantGdprConsent() {
        SayKit.grantGdprConsent()
    }

    @JvmStatic
    fun hideBanner() {
        SayKit.hideBanner()
    }

    @JvmStatic
    fun isFacebookSdkInitialized(): Boolean {
        return SayKit.isFacebookSdkInitialized()
    }

    @JvmStatic
    fun isGdprApplicable(): Boolean {
        return SayKit.isGdprApplicable()
    }

    @JvmStatic
    fun isInterstitialAvailable(place: String, countdown: Int): Boolean {
        return SayKit.isInterstitialAvailable(place, countdown)
    }

    @JvmStatic
    fun isInterstitialWithCustomPopup(place: String): Boolean {
        return SayKit.isInterstitialWithCustomPopup(place)
    }

    @JvmStatic
    fun isPremium(): Boolean {
        return SayKit.isPremium()
    }

    @JvmStatic
    fun isRewardedAvailable(place: String): Boolean {
        return SayKit.isRewardedAvailable(place)
    }

    @JvmStatic
    fun isRewardedPlacementAvailable(place: String): Boolean {
        return SayKit.isRewardedPlacementAvailable(place)
    }

    @JvmStatic
    fun logCrashlyticsException(message: String) {
        // A Throwable records its stack trace when it is constructed, so the logged trace points
        // into this bridge method rather than the caller's code. The overload below replaces that
        // trace with frames the caller supplies.
        SayKit.logCrashlyticsException(Throwable(message))
    }

    @JvmStatic
    fun logCrashlyticsException(message: String, stackTraceJson: String) {
        val throwable = Throwable(message)
        // stackTraceJson must be a JSON array of frame objects. Anything else throws from Gson
        // before anything is logged.
        val frames = JsonParser.parseString(stackTraceJson).asJsonArray

        throwable.stackTrace = frames.map { it.asJsonObject.let {
            StackTraceElement(
                it["class"].asString,
                it["method"].asString,
                BridgeJson.getString(it, "file"),
                it["line"]?.asInt ?: 0
            )
        } }.toTypedArray()

        SayKit.logCrashlyticsException(throwable)
    }

    @JvmStatic
    fun logFacebookEvent(name: String, valueToSum: Float, paramsJson: String?) {
        // Params are optional. A null paramsJson gives null, and any failure while parsing or
        // converting to a Bundle is also caught and turned into null, so the event is still
        // logged, only without parameters.
        val params: Bundle? = paramsJson?.let {
            try {
                BridgeJson.toBundle(JSONObject(it))
            }
            catch (_: Throwable) {
                null
            }
        }

        SayKit.logFacebookEvent(name, valueToSum, params)
    }

    @JvmStatic
    fun logFirebaseEvent(name: String, valueToSum: Float, paramsJson: String?) {
        // Same lenient parsing as logFacebookEvent: a bad or null paramsJson logs the event with
        // null params.
        val params: Bundle? = paramsJson?.let {
            try {
                BridgeJson.toBundle(JSONObject(it))
            }
            catch (_: Throwable) {
                null
            }
        }

        SayKit.logFirebaseEvent(name, valueToSum, params)
    }

    @JvmStatic
    fun openGooglePlaySubscriptionCenter(productId: String?) {
        SayKit.openGooglePlaySubscriptionCenter(productId)
    }

    @JvmStatic
    fun openSupportPage(extra: String?): String {
        // Returns whatever string SayKit.openSupportPage gives back. extra may be null.
        return SayKit.openSupportPage(extra)
    }

    @JvmStatic
    fun overrideSystemLanguage(language: Int) {
        // Converts the Int code the same way changeLanguage does, but calls
        // SayKit.overrideLanguage rather than the Debug variant.
        SayKit.overrideLanguage(SayKitLanguage.create(language))
    }

    @JvmStatic
    fun overrideTrackLevel(level: Int) {
        SayKit.Debug.overrideTrackLevel(level)
    }

    @JvmStatic
    fun requestConfigMigration(sourceVersion: String) {
        SayKit.requestConfigMigration(sourceVersion)
    }

    @JvmStatic
    fun requestNotificationToken() {
        SayKit.requestNotificationToken()
    }

    @JvmStatic
    fun requestRemoteConfigUpdate(): Boolean {
        return SayKit.requestRemoteConfigUpdate()
    }

    @JvmStatic
    fun revokeGdprConsent() {
        SayKit.revokeGdprConsent()
    }

    @JvmStatic
    fun setCrashlyticsParam(key: String, value: String) {
        SayKit.setCrashlyticsParam(key, value)
    }

    @JvmStatic
    fun setFirebaseUserProperty(key: String, value: String) {
        SayKit.setFirebaseUserProperty(key, value)
    }

    @JvmStatic
    fun setPlayerId(value: String?) {
        SayKit.setPlayerId(value)
    }

    @JvmStatic
    fun showBanner() {
        SayKit.showBanner()
    }

    @JvmStatic
    fun showCustomRateAppPopup(rate: Int): Boolean {
        return SayKit.showCustomRateAppPopup(rate)
    }

    @JvmStatic
    fun showInterstitial(place: String?, countdown: Int): Boolean {
        // The close is reported through the shared interstitialClosedCallback. The Boolean
        // returned here comes straight from SayKit and is separate from that close event.
        return SayKit.showInterstitial(
            place,
            countdown,
            interstitialClosedCallback
        )
    }

    @JvmStatic
    fun showInterstitialWithPopup(place: String?, countdown: Int): Boolean {
        // Uses the same interstitialClosedCallback as showInterstitial, so both paths end in
        // callback.onInterstitialClosed.
        return SayKit.showInterstitialWithPopup(
            place,
            countdown,
            interstitialClosedCallback
        )
    }

    @JvmStatic
    fun showMediationDebugger() {
        SayKit.Debug.showMediationDebugger()
    }

    @JvmStatic
    fun showRateAppPopup(): Boolean {
        return SayKit.showRateAppPopup()
    }

    @JvmStatic
    fun showRewarded(place: String?): Boolean {
        // Whether the reward was earned arrives through rewardedClosedCallback as
        // onRewardedClosed(rewarded), not in the Boolean returned here.
        return SayKit.showRewarded(place, rewardedClosedCallback)
    }

    @JvmStatic
    fun showSayCatalogue(placement: String, params: String) {
        // Goes through SayKit.NonPublic. The shown placement is reported back via
        // sayCatalogShownCallback and onSayCatalogueShown.
        SayKit.NonPublic.SayCatalogue.show(
            placement,
            params,
            sayCatalogShownCallback
        )
    }

    @JvmStatic
    fun trackApplicationLoaded() {
        SayKit.trackApplicationLoaded()
    }

    @JvmStatic
    fun trackAvailableMemory() {
        SayKit.trackAvailableMemory()
    }

    @JvmStatic
    fun trackChunkCompleted(paramsJson: String) {
        // Completed and failed chunks pass only their params JSON, while trackChunkStarted also
        // takes a name and number. All three forward the JSON text unparsed.
        SayKit.trackChunkCompleted(paramsJson)
    }

    @JvmStatic
    fun trackChunkFailed(paramsJson: String) {
        SayKit.trackChunkFailed(paramsJson)
    }

    @JvmStatic
    fun trackChunkStarted(name: String, number: Int, paramsJson: String) {
        SayKit.trackChunkStarted(
            name,
            number,
            paramsJson
        )
    }

    @JvmStatic
    fun trackClick(screen: String, element: String) {
        SayKit.trackClick(screen, element)
    }

    @JvmStatic
    fun trackEvent(
        name: String,
        param1: Int,
        param2: Int,
        param3: Int,
        param4: Int,
        extra1: String,
        extra2: String?,
        tag: String
    ) {
        // All eight arguments are forwarded in the same order, and only extra2 may be null.
        SayKit.trackEvent(
            name,
            param1,
            param2,
            param3,
            param4,
            extra1,
            extra2,
            tag
        )
    }

    @JvmStatic
    fun trackHardIncome(
        amount: Int,
        total: Int,
        place: String,
        extra: String?
    ) {
        // Hard and soft income and outcome share the signature amount, total, place, extra, with
        // only extra nullable. All values pass through unchanged.
        SayKit.trackHardIncome(amount, total, place, extra)
    }

    @JvmStatic
    fun trackHardOutcome(
        amount: Int,
        total: Int,
        place: String,
        extra: String?
    ) {
        SayKit.trackHardOutcome(amount, total, place, extra)
    }

    @JvmStatic
    fun trackInAppOffer(place: String, extra: String?) {
        SayKit.trackInAppOffer(place, extra)
    }

    @JvmStatic
    fun trackInterstitialOffer(place: String, extra: String) {
        SayKit.trackInterstitialOffer(place, extra)
    }

    @JvmStatic
    fun trackItem(name: String, ownedItems: Int, sourceType: Int, paramsJson: String) {
        // The Int sourceType is converted by SayKitItemSourceType.create before the call, and
        // trackItemLoss does the same.
        SayKit.trackItem(
            name,
            ownedItems,
            SayKitItemSourceType.create(sourceType),
            paramsJson
        )
    }

    @JvmStatic
    fun trackItemLoss(name: String, ownedItems: Int, sourceType: Int, paramsJson: String) {
        SayKit.trackItemLoss(
            name,
            ownedItems,
            SayKitItemSourceType.create(sourceType),
            paramsJson
        )
    }

    @JvmStatic
    fun trackLevelCompleted(
        level: Int,
        score: Int,
        number: Int,
        extra1: String?,
        extra2: String?,
        tag: String
    ) {
        // Level events take level, score and number. The Extra and Stage completed and failed
        // variants drop level, and their started variants carry only number, the extras and tag.
        SayKit.trackLevelCompleted(
            level,
            score,
            number,
            extra1,
            extra2,
            tag
        )
    }

    @JvmStatic
    fun trackLevelExtraCompleted(
        score: Int,
        number: Int,
        extra1: String?,
        extra2: String?,
        tag: String
    ) {
        SayKit.trackLevelExtraCompleted(
            score,
            number,
            extra1,
            extra2,
            tag
        )
    }

    @JvmStatic
    fun trackLevelExtraFailed(
        score: Int,
        number: Int,
        extra1: String?,
        extra2: String?,
        tag: String
    ) {
        SayKit.trackLevelExtraFailed(
            score,
            number,
            extra1,
            extra2,
            tag
        )
    }

    @JvmStatic
    fun trackLevelExtraStarted(
        number: Int,
        extra1: String?,
        extra2: String?,
        tag: String
    ) {
        SayKit.trackLevelExtraStarted(
            number,
            extra1,
            extra2,
            tag
        )
    }

    @JvmStatic
    fun trackLevelFailed(
        level: Int,
        score: Int,
        number: Int,
        extra1: String?,
        extra2: String?,
        tag: String
    ) {
        SayKit.trackLevelFailed(
            level,
            score,
            number,
            extra1,
            extra2,
            tag
        )
    }

    @JvmStatic
    fun trackLevelStageCompleted(
        score: Int,
        number: Int,
        extra1: String?,
        extra2: String?,
        tag: String
    ) {
        SayKit.trackLevelStageCompleted(
            score,
            number,
            extra1,
            extra2,
            tag
        )
    }

    @JvmStatic
    fun trackLevelStageFailed(
        score: Int,
        number: Int,
        extra1: String?,
        extra2: String?,
        tag: String
    ) {
        SayKit.trackLevelStageFailed(
            score,
            number,
            extra1,
            extra2,
            tag
        )
    }

    @JvmStatic
    fun trackLevelStageStarted(
        number: Int,
        extra1: String?,
        extra2: String?,
        tag: String
    ) {
        SayKit.trackLevelStageStarted(
            number,
            extra1,
            extra2,
            tag
        )
    }

    @JvmStatic
    fun trackLevelStarted(
        level: Int,
        score: Int,
        number: Int,
        extra1: String?,
        extra2: String?,
        tag: String
    ) {
        SayKit.trackLevelStarted(
            level,
            score,
            number,
            extra1,
            extra2,
            tag
        )
    }

    @JvmStatic
    fun trackRewardedOffer(place: String, extra: String?) {
        SayKit.trackRewardedOffer(place, extra)
    }

    @JvmStatic
    fun trackSayCatalogueOffer(source: String?) {
        // Uses SayKit.NonPublic like showSayCatalogue. source may be null.
        SayKit.NonPublic.SayCatalogue.trackOffer(source)
    }

    @JvmStatic
    fun trackScreen(screen: String) {
        SayKit.trackScreen(screen)
    }

    @JvmStatic
    fun trackSoftIncome(
        amount: Int,
        total: Int,
        place: String,
        extra: String?
    ) {
        SayKit.trackSoftIncome(amount, total, place, extra)
    }

    @JvmStatic
    fun trackSoftOutcome(
        amount: Int,
        total: Int,
        place: String,
        extra: String?
    ) {
        SayKit.trackSoftOutcome(amount, total, place, extra)
    }

    @JvmStatic
    fun trackTutorialCompleted() {
        SayKit.trackTutorialCompleted()
    }

    @JvmStatic
    fun trackTutorialStep(name: String, step: String) {
        SayKit.trackTutorialStep(name, step)
    }

    // endregion Public

    //region Localization

    // =============================================================================================
    // MARK: Localization
    // =============================================================================================

    @JvmStatic
    fun getLocalizedString(
        key: String,
        val1: String,
        val2: String,
        val3: String,
        val4: String,
        val5: String
    ): String {
        // All three outcomes yield text. Default and Translated give their text, and NotFound
        // falls back to the key itself, so a missing key "menu_play" is returned as "menu_play".
        // val1 to val5 go to SayKit untouched.
        return when (val localization = SayKit.getLocalization(key, val1, val2, val3, val4, val5)) {
            is SayKitLocalization.Default -> localization.text
            is SayKitLocalization.NotFound -> localization.key
            is SayKitLocalization.Translated -> localization.text
        }
    }

    @JvmStatic
    fun hasLocalizedMessage(key: String): Boolean {
        return SayKit.hasLocalization(key)
    }

    @JvmStatic
    fun getLocalizedTuple(
        key: String,
        val1: String,
        val2: String,
        val3: String,
        val4: String,
        val5: String
    ): String {
        // Returns JSON of the form {"isDefault":b,"text":s}, where text matches getLocalizedString
        // for the same arguments.
        val localizationTuple = JsonObject()

        when (val localization = SayKit.getLocalization(key, val1, val2, val3, val4, val5)) {
            is SayKitLocalization.Default -> {
                // isDefault is true only in the Default case. NotFound and Translated both report
                // false, so the flag alone does not tell a missing key from a translation.
                localizationTuple.addProperty("isDefault", true)
                localizationTuple.addProperty("text", localization.text)
            }
            is SayKitLocalization.NotFound -> {
                // A missing key reports its own key as text, the same fallback getLocalizedString
                // uses.
                localizationTuple.addProperty("isDefault", false)
                localizationTuple.addProperty("text", localization.key)
            }
            is SayKitLocalization.Translated -> {
                localizationTuple.addProperty("isDefault", false)
                localizationTuple.addProperty("text", localization.text)
            }
        }

        return localizationTuple.toString()
    }

    // endregion Localization
}

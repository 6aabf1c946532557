/*
 * Converts the server's promo JSON into a ParsedPromo and builds the JSON body for the device-info
 * request. parseResponse is the entry point. It reads the top-level fields itself and hands
 * sub-objects to parseCreatives, parseExternalPage and parseButtonSplash. The video and html
 * creatives in turn call parseStoreBanner on their own JSON objects. Every step calls
 * checkIsActive before doing any work. The only shared state is delegate, which supplies the
 * JsonManager used for the request body.
 */
package pellevan.saypromo.ui

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import pellevan.saypromo.SayPromoDependencies
import pellevan.saypromo.SayPromoThrowable
import pellevan.shared.manager.JsonManager
import pellevan.shared.util.checkIsActive
import pellevan.shared.util.throwIfCancel
import pellevan.shared.util.trimOrNullIfBlank

class PromoResponseParser(delegate: SayPromoDependencies) : PromoParser, ParserDelegate {

    /**
     * Typed as ParserDelegate but assigned from a SayPromoDependencies, so that type must be a
     * ParserDelegate for this to compile.
     */
    @JvmField
    val delegate: ParserDelegate = delegate

    /**
     * Forwards to the delegate, so the parser meets the ParserDelegate contract without holding
     * its own JsonManager.
     */
    override val sharedJsonManager: JsonManager
        get() = delegate.sharedJsonManager

    override suspend fun parseResponse(input: String): ParsedPromo {
        checkIsActive()
        return try {
            val jsonObject = JsonParser.parseString(input).asJsonObject
            val status = jsonObject.get("status").asString
            // Any status other than "filled" throws NoFill, which the catch rethrows unchanged. A
            // missing "status" key fails on asString and ends up wrapped as Parse.
            if (status != "filled") throw SayPromoThrowable.NoFill("Data does not filled")

            // Absent flags default to false. A present value that is not a boolean throws and
            // becomes Parse.
            val hasCatalog = jsonObject.get("hasCatalog")?.asBoolean ?: false
            val debug = jsonObject.get("debug")?.asBoolean ?: false

            val creatives = parseCreatives(jsonObject)

            // These six tracking URLs are required: an absent key gives null, asString on it
            // throws, and the error surfaces as Parse.
            val trackClickUrl = jsonObject.get("trackClickUrl").asString
            val trackCloseUrl = jsonObject.get("trackCloseUrl").asString
            val trackErrorUrl = jsonObject.get("trackErrorUrl").asString
            val trackEventUrl = jsonObject.get("trackEventUrl").asString
            val trackImpressionUrl = jsonObject.get("trackImpressionUrl").asString
            val trackLoadUrl = jsonObject.get("trackLoadUrl").asString

            val externalPage = parseExternalPage(jsonObject)

            val buttonSplash = parseButtonSplash(jsonObject)

            // The optional string fields give null when the key is absent and are passed through
            // trimOrNullIfBlank when present.
            val amazonAppId = jsonObject.get("amazonStoreId")?.asString?.trimOrNullIfBlank()

            val huaweiAppId = jsonObject.get("huaweiStoreId")?.asString?.trimOrNullIfBlank()

            val resultUrl = jsonObject.get("resultUrl")?.asString?.trimOrNullIfBlank()

            val storeId = jsonObject.get("storeId")?.asString?.trimOrNullIfBlank()

            val catalogParams = jsonObject.get("catalogParams")?.asString?.trimOrNullIfBlank()

            val privacyPolicy = jsonObject.get("privacyPolicy")?.asString?.trimOrNullIfBlank()

            // Arguments are positional, so their order must match the ParsedPromo constructor.
            ParsedPromo(
                hasCatalog,
                debug,
                creatives,
                trackClickUrl,
                trackCloseUrl,
                trackErrorUrl,
                trackEventUrl,
                trackImpressionUrl,
                trackLoadUrl,
                externalPage,
                buttonSplash,
                amazonAppId,
                huaweiAppId,
                resultUrl,
                storeId,
                catalogParams,
                privacyPolicy,
            )
        } catch (e: Throwable) {
            // Runs before any wrapping, so cancellation is never turned into a Parse error.
            e.throwIfCancel()
            // NoFill from the status check or from parseCreatives keeps its type. Anything else,
            // such as malformed JSON or a missing required key, becomes Parse with the original as
            // its cause.
            throw if (e is SayPromoThrowable) {
                e
            } else {
                SayPromoThrowable.Parse(e)
            }
        }
    }

    // Picks the first "video" and the first "html" creative; at least one of them is required.
    suspend fun parseCreatives(json: JsonObject): Creative {
        checkIsActive()
        // Every element must be an object with a string "type", or the whole parse fails. For
        // example, [html A, video B, video C] uses B and A, and C is ignored.
        val creatives = json.get("creatives").asJsonArray.map { it.asJsonObject }
        val videoJsonObject = creatives.firstOrNull { it.get("type").asString == "video" }
        val videoCreative = parseVideoCreative(videoJsonObject)
        val htmlJsonObject = creatives.firstOrNull { it.get("type").asString == "html" }
        val endCard = parseEndCard(htmlJsonObject)

        // Video plus html gives VideoAndHtmlCreative. Video alone gives VideoOnlyCreative. Html
        // alone gives HtmlOnlyCreative. Neither, including an empty array, throws NoFill.
        return if (videoCreative != null && endCard != null) {
            VideoAndHtmlCreative(videoCreative, endCard)
        } else if (videoCreative != null) {
            VideoOnlyCreative(videoCreative)
        } else {
            if (endCard != null) {
                HtmlOnlyCreative(endCard)
            } else {
                throw SayPromoThrowable.NoFill("Creatives is empty")
            }
        }
    }

    suspend fun parseStoreBanner(json: JsonObject): StoreBanner? {
        checkIsActive()
        // An absent "storeBanner" gives null, and so does an unrecognised "type" value. Both known
        // types require "button", and "native" also requires "title".
        val storeBannerJsonObject = json.get("storeBanner") ?: return null
        val storeBannerObject = storeBannerJsonObject.asJsonObject
        return when (storeBannerObject.get("type").asString) {
            "button" -> ButtonStoreBanner(
                storeBannerObject.get("button").asString,
                storeBannerObject.get("imageUrl")?.asString?.trimOrNullIfBlank(),
            )

            "native" -> NativeStoreBanner(
                storeBannerObject.get("button").asString,
                storeBannerObject.get("title").asString,
                storeBannerObject.get("imageUrl")?.asString?.trimOrNullIfBlank(),
                storeBannerObject.get("rating")?.asString?.trimOrNullIfBlank(),
            )

            else -> null
        }
    }

    suspend fun parseExternalPage(json: JsonObject): ExternalPage? {
        checkIsActive()
        val externalPageJsonObject = json.get("externalPage") ?: return null
        val externalPageObject = externalPageJsonObject.asJsonObject
        // A missing "size" becomes 0, while "url" is required.
        return ExternalPage(
            externalPageObject.get("size")?.asLong ?: 0,
            externalPageObject.get("url").asString,
        )
    }

    suspend fun parseVideoCreative(json: JsonObject?): VideoCreative? {
        checkIsActive()
        // Null arrives here when parseCreatives found no "video" entry.
        if (json == null) return null

        val obj = json

        // Missing numbers default to 0 and missing booleans to false. closePosition, sayPosition
        // and url are required, and the store banner is read from inside this creative object.
        return VideoCreative(
            obj.get("showProgressBar")?.asBoolean ?: false,
            obj.get("showTimer")?.asBoolean ?: false,
            obj.get("clickBehaviour")?.asInt ?: 0,
            obj.get("clickableAfter")?.asInt ?: 0,
            obj.get("closeBehaviour")?.asInt ?: 0,
            obj.get("closeButtonSize")?.asInt ?: 0,
            obj.get("endedBehaviour")?.asInt ?: 0,
            obj.get("height")?.asInt ?: 0,
            obj.get("width")?.asInt ?: 0,
            obj.get("skipAfter")?.asInt ?: 0,
            obj.get("timerPosition")?.asInt ?: 0,
            obj.get("size")?.asLong ?: 0,
            obj.get("closePosition").asString,
            obj.get("sayPosition").asString,
            obj.get("url").asString,
            parseStoreBanner(obj)
        )
    }

    suspend fun parseEndCard(json: JsonObject?): EndCard? {
        checkIsActive()
        // Null arrives here when parseCreatives found no "html" entry.
        if (json == null) return null

        val obj = json

        // Uses the same defaults and required keys as the video creative, with fewer fields.
        return EndCard(
            obj.get("showTimer")?.asBoolean ?: false,
            obj.get("closeBehaviour")?.asInt ?: 0,
            obj.get("closeButtonSize")?.asInt ?: 0,
            obj.get("skipAfter")?.asInt ?: 0,
            obj.get("timerPosition")?.asInt ?: 0,
            obj.get("size")?.asLong ?: 0,
            obj.get("closePosition").asString,
            obj.get("sayPosition").asString,
            obj.get("url").asString,
            parseStoreBanner(obj)
        )
    }

    suspend fun parseButtonSplash(json: JsonObject): ButtonSplash? {
        checkIsActive()
        // The key is read as "getButtonSplash". An absent key gives null.
        val buttonSplashJsonObject = json.get("getButtonSplash") ?: return null
        val buttonSplashObject = buttonSplashJsonObject.asJsonObject
        // buttonText, closePosition and title are required; imageUrl is optional.
        return ButtonSplash(
            buttonSplashObject.get("showTimer")?.asBoolean ?: false,
            buttonSplashObject.get("closeBehaviour")?.asInt ?: 0,
            buttonSplashObject.get("closeButtonSize")?.asInt ?: 0,
            buttonSplashObject.get("skipAfter")?.asInt ?: 0,
            buttonSplashObject.get("timerPosition")?.asInt ?: 0,
            buttonSplashObject.get("buttonText").asString,
            buttonSplashObject.get("closePosition").asString,
            buttonSplashObject.get("title").asString,
            buttonSplashObject.get("imageUrl")?.asString?.trimOrNullIfBlank(),
        )
    }

    /**
     * Copies each DeviceInfoRequest field under a snake_case key and then serialises the result to
     * a compact JSON string.
     */
    override suspend fun buildRequestBody(body: DeviceInfoRequest): String {
        checkIsActive()
        val obj = JsonObject()
        obj.addProperty("idfa", body.idfa)
        obj.addProperty("idfv", body.idfv)
        obj.addProperty("client_time", body.clientTime)
        obj.addProperty("os", body.os)
        obj.addProperty("sdk_version", body.sdkVersion)
        obj.addProperty("version", body.version)
        obj.addProperty("bundle", body.bundle)
        obj.addProperty("device_name", body.deviceName)
        obj.addProperty("device_os", body.deviceOs)
        obj.addProperty("locale", body.locale)
        obj.addProperty("height", body.height)
        obj.addProperty("width", body.width)
        // The nested "device_info" element comes from the shared JsonManager rather than from the
        // request object.
        obj.add("device_info", delegate.sharedJsonManager.serializeSystemInfoToJsonElement())
        return obj.toString()
    }
}

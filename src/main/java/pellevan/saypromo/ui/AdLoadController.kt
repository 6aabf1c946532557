/*
 * Collects device, app and locale details into a DeviceInfoRequest and hands out the parser and
 * Base64 codec used with it. Every ServiceBundle member comes from the HttpClientHolder passed in.
 * generateToken calls collectParams, then requestBodyBuilder, then tokenEncoder.
 */
package pellevan.saypromo.ui

import java.util.Locale
import pellevan.saypromo.HttpClientHolder
import pellevan.saypromo.SayPromo
import pellevan.shared.util.checkIsActive
import pellevan.shared.util.trimOrNullIfBlank

internal class AdLoadController(val dependencies: HttpClientHolder) : ServiceBundle by dependencies {

        /**
         * Screen size is read in pixels from the context's display metrics. The version is fixed
         * at 20. A null device model is sent as an empty name.
         */
        suspend fun collectParams(): DeviceInfoRequest {
            checkIsActive()
            // These vals are assigned exactly once inside the let block below. The cast to
            // EventTracker throws ClassCastException if deviceInfo is any other type.
            val deviceWidth: Int
            val deviceHeight: Int
            (deviceInfo as EventTracker).let { platform ->
                val displayMetrics = platform.contextProvider.context.resources.displayMetrics
                deviceWidth = displayMetrics.widthPixels
                deviceHeight = displayMetrics.heightPixels
            }

            // The language is "en_US" when the locale has a country, and just "en" when the
            // country is blank.
            return DeviceInfoRequest(
                version = 20,
                sdkVersion = SayPromo.Version.code,
                height = deviceHeight,
                width = deviceWidth,
                bundle = appInfo.packageName,
                os = (deviceInfo as EventTracker).osName,
                deviceOs = (deviceInfo as EventTracker).sdkVersion.toString(),
                idfa = advertisingIdManager.getOrLoad(),
                idfv = deviceIdManager.value,
                locale = Locale.getDefault().run { country.trimOrNullIfBlank()?.let { "${language}_$it" } ?: language },
                deviceName = (deviceInfo as EventTracker).deviceModel ?: "",
                clientTime = dateTimeFormatter.format(currentDuration.value)
            )
        }

        /**
         * The returned parser turns collectParams output into the request body.
         */
        fun requestBodyBuilder(): PromoParser = promoParser

        /**
         * The returned codec encodes that body into the token string.
         */
        fun tokenEncoder(): Base64Codec = base64Codec
    }

package pellevan.saykit.core

import com.applovin.mediation.MaxAd
import kotlin.time.Duration

/**
 * Sent by BannerLoader each time a banner is shown: how long it stays (its refresh timeout), how
 * many choices in a row its kind has won, the ad and its kind ("native" or "banner").
 */
class BannerShownEvent(
    @get:JvmName("getTimestamp")
    val timestamp: Duration,
    @JvmField val index: Int,
    @JvmField val ad: MaxAd,
    @JvmField val adUnitId: String,
) : AdEvent2

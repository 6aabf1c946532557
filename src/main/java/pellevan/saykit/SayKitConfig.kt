/*
 * Holds an immutable SayKit setup: an app key, ad unit ids, a player id, an analytic segment
 * override and a set of feature switches. Values are normalized in one private constructor: the
 * app key is required and trimmed, ad unit ids never end up null, the player id may be null, and
 * the segment is kept at -1 or above. The public full constructor and Builder.build both go
 * through that constructor. The no-argument constructor skips it and fills in fixed defaults
 * instead.
 */
package pellevan.saykit

import kotlin.math.max
import pellevan.shared.util.trimOrEmpty
import pellevan.shared.util.trimOrNullIfBlank

public class SayKitConfig {

    public val appKey: String
    public val attributionConfigUpdate: Boolean
    public val bannerAdUnitId: String
    public val customNotificationRequest: Boolean
    public val disableAutoBanner: Boolean
    public val disableAutoBannerTimeouts: Boolean
    public val disableBanner: Boolean
    public val disableInterstitial: Boolean
    public val enableSmartInterstitials: Boolean
    public val interstitialAdUnitId: String
    /**
     * Always -1 or greater; -1 is the default in both the Builder and the empty constructor.
     */
    public val overrideAnalyticSegment: Int
    public val playerId: String?
    public val rewardedAdUnitId: String
    public val useCustomGdprConsentPopup: Boolean

    /**
     * Parameters are in alphabetical order here, unlike the public constructor, which forwards to
     * this one.
     */
    private constructor(
        appKey: String?,
        attributionConfigUpdate: Boolean,
        bannerAdUnitId: String?,
        customNotificationRequest: Boolean,
        disableAutoBanner: Boolean,
        disableAutoBannerTimeouts: Boolean,
        disableBanner: Boolean,
        disableInterstitial: Boolean,
        enableSmartInterstitials: Boolean,
        interstitialAdUnitId: String?,
        overrideAnalyticSegment: Int,
        playerId: String?,
        rewardedAdUnitId: String?,
        useCustomGdprConsentPopup: Boolean
    ) {
        // A null or blank key makes requireNotNull throw IllegalArgumentException with the message
        // below. Otherwise the stored key is the trimmed value, so " abc " becomes "abc".
        this.appKey = requireNotNull(appKey.trimOrNullIfBlank()) { "appKey is null or blank" }
        this.attributionConfigUpdate = attributionConfigUpdate
        // The trimOrEmpty result is stored in a non-null String, so a null id from the caller
        // never reaches the field; the same holds for the interstitial and rewarded ids.
        this.bannerAdUnitId = bannerAdUnitId.trimOrEmpty()
        this.customNotificationRequest = customNotificationRequest
        this.disableAutoBanner = disableAutoBanner
        this.disableAutoBannerTimeouts = disableAutoBannerTimeouts
        this.disableBanner = disableBanner
        this.disableInterstitial = disableInterstitial
        this.enableSmartInterstitials = enableSmartInterstitials
        this.interstitialAdUnitId = interstitialAdUnitId.trimOrEmpty()
        // The value is clamped from below: -5 becomes -1, while -1 and 3 stay as they are.
        this.overrideAnalyticSegment = max(overrideAnalyticSegment, -1)
        // Unlike the ad unit ids, playerId is kept nullable, so a null or blank id is stored as
        // null.
        this.playerId = playerId.trimOrNullIfBlank()
        this.rewardedAdUnitId = rewardedAdUnitId.trimOrEmpty()
        this.useCustomGdprConsentPopup = useCustomGdprConsentPopup
    }

    /**
     * The public order puts the Booleans first, then the segment, then the three ad unit ids, then
     * playerId. Many parameters share a type, so moving an argument in the forwarding list below
     * still compiles but mixes up the values silently.
     */
    public constructor(
        appKey: String?,
        attributionConfigUpdate: Boolean,
        customNotificationRequest: Boolean,
        disableAutoBanner: Boolean,
        disableAutoBannerTimeouts: Boolean,
        disableBanner: Boolean,
        disableInterstitial: Boolean,
        enableSmartInterstitials: Boolean,
        useCustomGdprConsentPopup: Boolean,
        overrideAnalyticSegment: Int,
        bannerAdUnitId: String?,
        interstitialAdUnitId: String?,
        rewardedAdUnitId: String?,
        playerId: String?
    ) : this(
        appKey,
        attributionConfigUpdate,
        bannerAdUnitId,
        customNotificationRequest,
        disableAutoBanner,
        disableAutoBannerTimeouts,
        disableBanner,
        disableInterstitial,
        enableSmartInterstitials,
        interstitialAdUnitId,
        overrideAnalyticSegment,
        playerId,
        rewardedAdUnitId,
        useCustomGdprConsentPopup
    )

    // Empty configuration; does not go through the appKey validation.
    public constructor() {
        // The key is stored as "" here, which the validating constructor would reject. The other
        // defaults match the Builder's starting values.
        this.appKey = ""
        this.attributionConfigUpdate = false
        this.bannerAdUnitId = ""
        this.customNotificationRequest = false
        this.disableAutoBanner = false
        this.disableAutoBannerTimeouts = false
        this.disableBanner = false
        this.disableInterstitial = false
        this.enableSmartInterstitials = false
        this.interstitialAdUnitId = ""
        this.overrideAnalyticSegment = -1
        this.playerId = null
        this.rewardedAdUnitId = ""
        this.useCustomGdprConsentPopup = false
    }

    /**
     * A mutable builder whose fields start at false, null or -1. Each setter stores the raw value
     * and returns the same builder for chaining, and no checks run until build.
     */
    public class Builder {
        private var appKey: String? = null
        private var attributionConfigUpdate: Boolean = false
        private var bannerAdUnitId: String? = null
        private var customNotificationRequest: Boolean = false
        private var disableAutoBanner: Boolean = false
        private var disableAutoBannerTimeouts: Boolean = false
        private var disableBanner: Boolean = false
        private var disableInterstitial: Boolean = false
        private var enableSmartInterstitials: Boolean = false
        private var interstitialAdUnitId: String? = null
        private var overrideAnalyticSegment: Int = -1
        private var playerId: String? = null
        private var rewardedAdUnitId: String? = null
        private var useCustomGdprConsentPopup: Boolean = false

        public fun appKey(value: String?): Builder {
            appKey = value
            return this
        }

        public fun attributionConfigUpdate(value: Boolean): Builder {
            attributionConfigUpdate = value
            return this
        }

        public fun bannerAdUnitId(value: String?): Builder {
            bannerAdUnitId = value
            return this
        }

        /**
         * Each call creates a new config through the private constructor, with the trimming,
         * clamping and key check described there. If appKey was never set or is blank, the call
         * throws IllegalArgumentException.
         */
        public fun build(): SayKitConfig = SayKitConfig(
            appKey,
            attributionConfigUpdate,
            bannerAdUnitId,
            customNotificationRequest,
            disableAutoBanner,
            disableAutoBannerTimeouts,
            disableBanner,
            disableInterstitial,
            enableSmartInterstitials,
            interstitialAdUnitId,
            overrideAnalyticSegment,
            playerId,
            rewardedAdUnitId,
            useCustomGdprConsentPopup
        )

        public fun customNotificationRequest(value: Boolean): Builder {
            customNotificationRequest = value
            return this
        }

        public fun disableAutoBanner(value: Boolean): Builder {
            disableAutoBanner = value
            return this
        }

        public fun disableAutoBannerTimeouts(value: Boolean): Builder {
            disableAutoBannerTimeouts = value
            return this
        }

        public fun disableBanner(value: Boolean): Builder {
            disableBanner = value
            return this
        }

        public fun disableInterstitial(value: Boolean): Builder {
            disableInterstitial = value
            return this
        }

        public fun enableSmartInterstitials(value: Boolean): Builder {
            enableSmartInterstitials = value
            return this
        }

        public fun interstitialAdUnitId(value: String?): Builder {
            interstitialAdUnitId = value
            return this
        }

        /**
         * The value is kept as given here; a value below -1 is raised to -1 only when build runs.
         */
        public fun overrideAnalyticSegment(value: Int): Builder {
            overrideAnalyticSegment = value
            return this
        }

        public fun playerId(value: String?): Builder {
            playerId = value
            return this
        }

        public fun rewardedAdUnitId(value: String?): Builder {
            rewardedAdUnitId = value
            return this
        }

        public fun useCustomGdprConsentPopup(value: Boolean): Builder {
            useCustomGdprConsentPopup = value
            return this
        }
    }

}

package pellevan.saykit.core

import com.google.gson.annotations.SerializedName

/**
 * Payload read by Gson, holding commands, an ad config block and a config block.
 */
class RemoteConfigPayload(
    @SerializedName("commands") val commands: List<Command> = emptyList(),
    @SerializedName("ad_config") val adConfig: AdConfigSection? = null,
    @SerializedName("config") val config: ConfigSection? = null
) {
    /**
     * Nested ad-specific configuration block.
     */
    class AdConfigSection(
        @SerializedName("interstitial_min_ptime") val interstitialMinPlayingTime: DurationHolder = DurationDefaults.getZeroDuration(),
        @SerializedName("interstitial_timeout") val interstitialTimeout: DurationHolder = DurationDefaults.getZeroDuration()
    )

    /**
     * Section with an enabled flag and a timer.
     */
    class ConfigSection(
        @SerializedName("enabled") val enabled: Bool = Bool.FALSE,
        @SerializedName("timer") val timer: DurationHolder = DurationDefaults.getZeroDuration()
    )

    /**
     * A single entry of the commands array.
     */
    class Command(
        @SerializedName("pfloat") val pFloat: Float = 0f,
        @SerializedName("pint") val pInt: Int = 0,
        @SerializedName("hash") val hash: String = "",
        @SerializedName("kind") val kind: String = "",
        @SerializedName("pstr") val pStr: String = ""
    )
}

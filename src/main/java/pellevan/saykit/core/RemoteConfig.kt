package pellevan.saykit.core

import com.google.gson.annotations.SerializedName

/**
 * Missing JSON fields keep their defaults: a zero timer, enabled, and no command hashes.
 */
internal class RemoteConfig(
    @SerializedName("config")
    val config: TimerConfig = TimerConfig(),
    @SerializedName("commandHashes")
    val commandHashes: List<String> = emptyList(),
) {
    class TimerConfig(
        @SerializedName("timer")
        val timer: DurationHolder = DurationHolder.ZERO,
        @SerializedName("enabled")
        val enabled: Boolean = true,
    )
}

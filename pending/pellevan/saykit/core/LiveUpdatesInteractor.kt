package pellevan.saykit.core

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex

/**
 * Holds the live-update state: enable flag, timer and the hashes of commands already handled.
 * Config changes are emitted through updates.
 */
internal class LiveUpdatesInteractor(
    services: AppDependencies,
) : LiveUpdatesInteractorApi, TimerServices by services {
    var price: Price? = null

    /**
     * Has no replay, so emit suspends until subscribers take the event, and events sent before
     * anyone subscribes are lost.
     */
    val updates = MutableSharedFlow<Event>()

    private val lock: Mutex = Mutex()

    private var enabled: Boolean = true
    private var timer: Duration = 15.seconds
    /**
     * Hashes of commands already handled, so that a repeated command is logged only once.
     */
    private var hashes = emptyList<String>()

    init {
        log.debug("[LiveUpdates][Interactor] enabled=$enabled, timer=$timer, hashes=$hashes")
    }

    /**
     * When readData gives null, the defaults stay in place: enabled with a 15-second timer and no
     * hashes.
     */
    private suspend fun loadState() {
        ui.readData()?.let { data ->
            hashes = data.commandHashes
            timer = data.config.timer.rawValue
        }
    }

    /**
     * Persists the timer and the command hashes. The enabled flag is not written here.
     */
    private suspend fun saveData() {
        RemoteConfig(
            config = RemoteConfig.TimerConfig(
                timer = DurationHolder(timer),
            ),
            commandHashes = hashes,
        ).let { ui.writeData(it) }
    }

    /**
     * A null section changes nothing. The min playing time becomes the start of the emitted range
     * and the timeout becomes its end.
     */
    private suspend fun applyAdConfig(adConfig: RemoteConfigPayload.AdConfig?) {
        adConfig ?: return
        val interstitialMinPlayingTime = adConfig.interstitialMinPlayingTime.rawValue
        val interstitialTimeout = adConfig.interstitialTimeout.rawValue
        log.debug("[LiveUpdates][Interactor][adConfig] interstitialMinPlayingTime=${interstitialMinPlayingTime}, interstitialTimeout=${interstitialTimeout}")
        val event = TimeRange(
            start = interstitialMinPlayingTime,
            end = interstitialTimeout
        )
        updates.emit(event)
    }

    /**
     * A null section leaves enabled and timer unchanged and emits nothing.
     */
    private suspend fun applyConfig(config: RemoteConfigPayload.ConfigSection?) {
        config ?: return
        this.enabled = config.enabled.enabled
        this.timer = config.timer.rawValue
        log.debug("[LiveUpdates][Interactor][config] enabled=$enabled, timer=$timer")
        // Emits zero when updates are disabled or the timer is not positive
        val timer: Duration = if (this.enabled && this.timer > Duration.ZERO) this.timer else Duration.ZERO
        val event = TimestampMarker(timer)
        updates.emit(event)
    }

    /**
     * Each new hash is appended, so a duplicate later in the same list is also skipped.
     */
    private fun processCommands(commands: List<RemoteConfigPayload.Command>) {
        for (command in commands) {
            if (command.hash !in hashes) {
                networkState.logCommand(command)
                hashes += command.hash
            }
        }
    }
}

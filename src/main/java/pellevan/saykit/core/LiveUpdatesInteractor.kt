/*
 * Holds the live-updates state, made of an enabled flag, a timer and the hashes of server commands
 * already handled, and turns server answers into events on the updates flow. loadState fills that
 * state from the repository and saveData writes it back. applyConfig and applyAdConfig emit
 * TimestampMarker and TimeRange events, and processCommands tracks each new command once. request
 * runs a RequestLiveUpdatesLambda in a fresh coroutine scope, so it returns only after that work
 * ends.
 */
package pellevan.saykit.core

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex

class LiveUpdatesInteractor internal constructor(
    services: AppDependencies,
) {
    internal val deps = services

    /**
     * The last loaded interstitial: its network as the currency code and its cpm as the amount.
     */
    var price: Price? = null

    /**
     * With no replay or buffer, emit suspends until every current subscriber has taken the event,
     * and events emitted while no one subscribes are dropped.
     */
    val updates = MutableSharedFlow<MarkerEvent>()

    internal val mutex: Mutex = Mutex()

    /**
     * Defaults stay in use until loadState or applyConfig replaces them: enabled, a 15-second
     * timer and no handled commands.
     */
    internal var enabled: Boolean = true
    internal var timer: Duration = 15.seconds
    internal var hashes = emptyList<String>()

    /**
     * Both are read from the ServiceLocator on every access instead of being captured once.
     */
    private val log: SdkLogger get() = ServiceLocator.logger.value
    private val ui: LiveUpdatesRepository get() = ServiceLocator.liveUpdatesRepository.value

    init {
        log.debug("[LiveUpdates][Interactor] enabled=$enabled, timer=$timer, hashes=$hashes")
    }

    /**
     * If the repository returns no data, the defaults stay as they are.
     */
    internal suspend fun loadState() {
        ui.readData()?.let { data ->
            hashes = data.commandHashes
            timer = data.config.timer.rawValue
            enabled = data.config.enabled
        }
    }

    /**
     * Persists the enabled flag, the timer and the command hashes.
     */
    internal suspend fun saveData() {
        RemoteConfig(
            config = RemoteConfig.TimerConfig(
                timer = DurationHolder(timer),
                enabled = enabled,
            ),
            commandHashes = hashes,
        ).let { ui.writeData(it) }
    }

    internal suspend fun applyAdConfig(adConfig: RemoteConfigPayload.AdConfigSection?) {
        // A missing section changes nothing and emits no event.
        adConfig ?: return
        val interstitialMinPlayingTime = adConfig.interstitialMinPlayingTime.rawValue
        val interstitialTimeout = adConfig.interstitialTimeout.rawValue
        log.debug("[LiveUpdates][Interactor][adConfig] interstitialMinPlayingTime=${interstitialMinPlayingTime}, interstitialTimeout=${interstitialTimeout}")
        // Both durations are sent as whole milliseconds. For example, 90 s and 30 s become
        // TimeRange(90000, 30000).
        val event = TimeRange(
            interstitialMinPlayingTime.inWholeMilliseconds,
            interstitialTimeout.inWholeMilliseconds
        )
        updates.emit(event)
    }

    internal suspend fun applyConfig(config: RemoteConfigPayload.ConfigSection?) {
        // The new flag and timer are stored before emitting, so a later saveData persists them.
        config ?: return
        this.enabled = config.enabled.value
        this.timer = config.timer.rawValue
        log.debug("[LiveUpdates][Interactor][config] enabled=$enabled, timer=$timer")
        // Emits zero when updates are disabled or the timer is not positive
        val timer: Duration = if (this.enabled && this.timer > Duration.ZERO) this.timer else Duration.ZERO
        // For example, enabled with 20 s gives 20000, while disabled, or a timer of zero or -5 s,
        // gives 0.
        val event = TimestampMarker(timer.inWholeMilliseconds)
        updates.emit(event)
    }

    internal fun processCommands(commands: List<RemoteConfigPayload.Command>) {
        for (command in commands) {
            // A command whose hash was already seen, in this run or in loaded state, is skipped,
            // so each is tracked once. A duplicate inside one list is skipped after its first
            // occurrence.
            if (command.hash !in hashes) {
                logCommand(command)
                // This assigns a new list to hashes and only updates memory, so saveData must be
                // called to persist it.
                hashes += command.hash
            }
        }
    }

    /**
     * A command from the server is recorded as an SDK event named by its kind.
     */
    private fun logCommand(command: RemoteConfigPayload.Command) {
        log.debug("[LiveUpdates][Interactor][command] kind=${command.kind}, hash=${command.hash}")
        ServiceLocator.analytics.value.track(
            command.kind,
            param1 = command.pInt,
            extra = command.pStr,
            extra2 = command.pFloat.toString(),
            tag = command.hash,
        )
    }

    /**
     * Sends one live-updates request of the given kind and applies the answer.
     */
    suspend fun request(kind: NamedBase) = coroutineScope {
        // coroutineScope makes request wait for the lambda and anything it launches in this scope,
        // and a failure there is thrown to the caller.
        RequestLiveUpdatesLambda(this@LiveUpdatesInteractor, kind).invoke(this)
    }
}

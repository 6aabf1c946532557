package pellevan.saypromo.ui

import kotlin.time.Duration
import kotlinx.coroutines.delay

private class DelayedUpdateLambda(
    private val startDelay: Duration,
    private val statusUpdater: AdPresenter,
    private val entry: StatusEntry,
    private val connected: Boolean,
    private val fallback: SubScreen?
) {
    /**
     * Waits, then pushes one status built from the entry and connection, with the fallback
     * sub-screen shown above fullscreen when given.
     */
    private suspend operator fun invoke() {
        delay(startDelay)

        val value = entry.value

        val kind = when (entry.kind) {
            is PrimaryKind -> PrimaryStatus
            is SecondaryKind -> SecondaryStatus
        }

        val connection = if (connected) Connected else Disconnected

        val adStatus = AdStatus(value, kind, connection)

        statusUpdater.applyState(
            adStatus = adStatus,
            aboveTheFullscreen = fallback?.let(statusUpdater::toSubState)
        )
    }
}

package pellevan.saypromo.ui

import kotlin.jvm.internal.Ref
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

private class CountdownLambda(
    private val secondsLeft: Ref.IntRef,
    private val duration: Duration,
    private val remainingDuration: Ref.LongRef,
    private val baseUpdater: AdPresenter,
    private val sequenceSource: CountdownSource
) {
    private suspend operator fun invoke() {
        secondsLeft.element = duration.inWholeSeconds.toInt()

        // The fractional part is waited out first so each later tick falls on a whole second; 3.4
        // s gives a 400 ms wait, then 3, 2, 1.
        val reminder = duration - secondsLeft.element.seconds
        remainingDuration.element = reminder.inWholeMilliseconds
        if (reminder > Duration.ZERO) {
            delay(reminder)
        }

        repeat(secondsLeft.element) {
            val remaining = secondsLeft.element - it
            val timerPosition = baseUpdater.toTimerPosition(sequenceSource.timerPlacement)

            baseUpdater.applyState(
                timeLeft = TimeLeft(remaining, timerPosition)
            )

            delay(TimerDefaults.tickInterval)
        }

        // Clears the timer after the last tick.
        baseUpdater.applyState(timeLeft = null)
    }
}

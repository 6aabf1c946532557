/*
 * Measures elapsed time against a CurrentDuration clock and can be paused and resumed. It keeps a
 * running total plus the clock value at the last start. Every method is synchronized on the
 * instance, so reads and state changes from different threads do not interleave.
 */
package pellevan.saypromo.ui;

import kotlin.time.Duration;

import pellevan.shared.platform.CurrentDuration;

public final class Stopwatch {

    public final CurrentDuration clock;

    public boolean paused;

    /**
     * Time gathered before startMark, as an encoded Duration.
     */
    public long accumulated;

    /**
     * Clock value at which the current running stretch began; it is only meaningful while running.
     */
    public long startMark;

    public Stopwatch(CurrentDuration clock) {
        this(clock, false);
    }

    public Stopwatch(CurrentDuration clock, boolean paused) {
        this.clock = clock;
        this.paused = paused;

        // A stopwatch created paused still has its start mark set, and resume resets it anyway.
        accumulated = Durations.zero();
        startMark = this.clock.getValue_UwyO8pc();
    }

    public final synchronized void reset() {
        accumulated = Durations.zero();
        startMark = clock.getValue_UwyO8pc();
    }

    public final synchronized long elapsed() {
        // While paused, the frozen total is the answer. While running, the result is accumulated +
        // now − startMark; for example, 0 + 15s − 10s = 5s.
        if (paused) return accumulated;
        return Durations.minus(Durations.plus(accumulated, clock.getValue_UwyO8pc()), startMark);
    }

    public final synchronized void pause() {
        // Pausing twice must not add the same stretch twice.
        if (paused) return;

        paused = true;
        // For example, started at 10s and paused at 15s gives an accumulated total of 5s.
        accumulated = Durations.minus(Durations.plus(accumulated, clock.getValue_UwyO8pc()), startMark);
    }

    public final synchronized void resume() {
        if (!paused) return;

        paused = false;
        // Resuming at 20s after pausing with 5s, then reading elapsed at 23s, gives 8s, so the
        // paused gap is skipped.
        startMark = clock.getValue_UwyO8pc();
    }

    /** Folds the time so far into the total and restarts the mark; elapsed() is unchanged. */
    public final synchronized void update() {
        // While paused, accumulated already holds the full total.
        if (paused) return;
        accumulated = elapsed();
        startMark = clock.getValue_UwyO8pc();
    }
}

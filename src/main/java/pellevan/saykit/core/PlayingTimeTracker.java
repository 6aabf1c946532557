/*
 * Accumulates active playing time. setPlaying(true) opens an interval at the current clock value,
 * and each flush adds the elapsed time to the total and persists it to LocalPrefsCache in whole
 * seconds. getPlayingTime and refresh flush first, so the total they produce includes the open
 * interval. The total is seeded from AppState at construction.
 */
package pellevan.saykit.core;

import kotlin.time.Duration;

import pellevan.saypromo.ui.Durations;
import pellevan.shared.platform.CurrentDuration;

public final class PlayingTimeTracker implements PlayingTimeSource {
    public final PlayingTimeSource parent;
    public boolean playing;
    public long playingTime;
    public long lastTick;

    public PlayingTimeTracker(AppDependencies state) {
        this.parent = state;
        // Requires getState to return an AppState; the stored seconds restore the total from
        // earlier launches.
        this.playingTime = ((AppState) getState()).getPlayingTime();
        this.lastTick = getCurrentDuration().getValue_UwyO8pc();
        getLogger().debug("[PlayingTime] enabled=" + this.playing + ", time=" + DurationBoxes.box(this.playingTime));
    }

    @Override
    public SdkLogger getLogger() {
        return this.parent.getLogger();
    }

    @Override
    public CurrentDuration getCurrentDuration() {
        return this.parent.getCurrentDuration();
    }

    @Override
    public Settings2 getState() {
        return this.parent.getState();
    }

    public final synchronized Duration getPlayingTime() {
        flushPlayingTime();
        return DurationBoxes.box(this.playingTime);
    }

    public final synchronized void setPlaying(boolean z) {
        // A repeated call with the same value is ignored, so a second true does not reset
        // lastTick.
        if (z == this.playing) {
            return;
        }
        getLogger().debug("[PlayingTime] enabled=" + z);
        // Starting resets lastTick so paused time is never counted; stopping flushes while playing
        // is still true, because a flush does nothing once playing is false.
        if (z) {
            this.lastTick = getCurrentDuration().getValue_UwyO8pc();
        } else {
            flushPlayingTime();
        }
        this.playing = z;
    }

    // Adds the time since the last tick and persists the total in whole seconds.
    public final void flushPlayingTime() {
        if (!this.playing) {
            return;
        }
        long value_UwyO8pc = getCurrentDuration().getValue_UwyO8pc();
        // Skips the update when both instants fall in the same whole second, e.g. lastTick 5.2 s
        // and now 5.9 s; lastTick stays put, so the partial second is counted later.
        if (Durations.inWholeMilliseconds(this.lastTick) / 1000 == Durations.inWholeMilliseconds(value_UwyO8pc) / 1000) {
            return;
        }
        this.playingTime = Durations.plus(this.playingTime, Durations.minus(value_UwyO8pc, this.lastTick));
        getLogger().debug("[PlayingTime] time=" + DurationBoxes.box(this.playingTime));
        this.lastTick = value_UwyO8pc;
        Settings2 state = getState();
        long total = this.playingTime;
        ((AppState) state).getClass();
        // Truncates to whole seconds, so a total of 65.8 s is stored as 65.
        LocalPrefsCache.INSTANCE.putInt("SAYKIT_PLAYING_TIME", (int) (Durations.inWholeMilliseconds(total) / 1000));
    }

    // The name the event payload uses: adds the running interval to playingTime.
    public final void refresh() {
        flushPlayingTime();
    }
}

package pellevan.saykit.core;

import kotlin.time.Duration;

import pellevan.shared.platform.CurrentDuration;

/**
 * Accumulates time while playing and persists it in whole seconds.
 */
public final class PlayingTimeTracker implements PlayingTimeSource {
    public final PlayingTimeSource parent;
    public boolean playing;
    public long playingTime;
    public long lastTick;

    public PlayingTimeTracker(DependencyContainer state) {
        this.parent = state;
        // Resumes from the stored total, so time adds across launches.
        this.playingTime = ((AppState) getState()).getPlayingTime();
        this.lastTick = getCurrentDuration().getValue_UwyO8pc();
        getLogger().debug("[PlayingTime] enabled=" + this.playing + ", time=" + kotlin.time.Duration.toString_impl(this.playingTime));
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

    /**
     * Flushes first so the result includes the running interval.
     */
    public final synchronized long getPlayingTime() {
        flushPlayingTime();
        return this.playingTime;
    }

    public final synchronized void setPlaying(boolean z) {
        // Repeated calls with the same state do nothing, keeping the tick unchanged.
        if (z == this.playing) {
            return;
        }
        getLogger().debug("[PlayingTime] enabled=" + z);
        if (z) {
            // Restarting the tick excludes time spent paused.
            this.lastTick = getCurrentDuration().getValue_UwyO8pc();
        } else {
            // Flushed before clearing the flag, because flushing does nothing once not playing.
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
        // Within the same second nothing is added, so the tick stays and the time is counted
        // later.
        if (kotlin.time.Duration.getInWholeSeconds_impl(this.lastTick) == kotlin.time.Duration.getInWholeSeconds_impl(value_UwyO8pc)) {
            return;
        }
        this.playingTime = kotlin.time.Duration.plus_LRDsOJo(this.playingTime, kotlin.time.Duration.minus_LRDsOJo(value_UwyO8pc, this.lastTick));
        getLogger().debug("[PlayingTime] time=" + kotlin.time.Duration.toString_impl(this.playingTime));
        this.lastTick = value_UwyO8pc;
        Settings2 state = getState();
        long total = this.playingTime;
        ((AppState) state).getClass();
        // Truncated to whole seconds; the int cast overflows after about 68 years of play.
        LocalPrefsCache.INSTANCE.setInt("SAYKIT_PLAYING_TIME", (int) Duration.getInWholeSeconds_impl(total));
    }
}

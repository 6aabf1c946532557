package pellevan.saykit.core;

import kotlin.time.Duration;

public abstract class TimeUtil {
    /**
     * Truncates the current duration toward zero to whole seconds.
     */
    public static long currentSeconds() {
        return Duration.getInWholeSeconds_impl(Clock.getCurrentDuration().getValue_UwyO8pc());
    }
}

/*
 * Returns the current clock value from CurrentDurationAccess as whole seconds, truncating the
 * milliseconds.
 */
package pellevan.saykit.core;

import pellevan.saypromo.ui.Durations;

public abstract class TimeUtil {
    public static long currentSeconds() {
        return Durations.inWholeMilliseconds(CurrentDurationAccess.getCurrentDuration().getValue_UwyO8pc()) / 1000;
    }
}

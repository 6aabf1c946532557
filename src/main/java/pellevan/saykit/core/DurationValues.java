package pellevan.saykit.core;

import pellevan.saypromo.ui.Durations;
import pellevan.shared.platform.CurrentDuration;

/**
 * Whole-second figures from the raw duration values that Java classes keep in long fields.
 */
final class DurationValues {
    private DurationValues() {
    }

    /** Whole seconds from the raw duration start until now. */
    static long secondsSince(long start) {
        long now = ((CurrentDuration) ServiceLocator.currentDuration.getValue()).getValue_UwyO8pc();
        // Subtracts as durations, then truncates: 2,999 ms gives 2, and a start 1,500 ms after now
        // gives -1.
        return Durations.inWholeMilliseconds(Durations.minus(now, start)) / 1000;
    }
}

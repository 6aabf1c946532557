/*
 * Holds shared Kotlin Duration constants in their long form: SHORT_TIMEOUT is 10 seconds,
 * MEDIUM_TIMEOUT 15 seconds and LONG_TIMEOUT 5 seconds, while ZERO_COUNT is 0.
 */
package pellevan.saykit.core;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public abstract class DurationDefaults2 {
    public static final long LONG_TIMEOUT;
    public static final long MEDIUM_TIMEOUT;
    public static final int ZERO_COUNT;
    public static final long SHORT_TIMEOUT = DurationKt.toDuration(10, DurationUnit.SECONDS);

    static {
        Duration.Companion companion = Duration.Companion;
        DurationUnit durationUnit = DurationUnit.SECONDS;
        MEDIUM_TIMEOUT = DurationKt.toDuration(15, durationUnit);
        LONG_TIMEOUT = DurationKt.toDuration(5, durationUnit);
        ZERO_COUNT = 0;
    }
}

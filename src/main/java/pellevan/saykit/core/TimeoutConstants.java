/*
 * Holds a 15-second timeout, encoded as a Kotlin Duration long, and an initial value of 0.
 */
package pellevan.saykit.core;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public abstract class TimeoutConstants {
    public static final long TIMEOUT;
    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
        TIMEOUT = DurationKt.toDuration(15, DurationUnit.SECONDS);
    }
}

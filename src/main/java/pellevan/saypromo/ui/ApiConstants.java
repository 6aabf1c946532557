/*
 * Shared request constants: a default count of zero, a one-second default timeout and the queue
 * poll interval.
 */
package pellevan.saypromo.ui;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public abstract class ApiConstants {

    public static final int defaultCount;

    public static final long defaultTimeout;

    // The request queue's poll interval, in milliseconds.
    public static final long pollDelay = 1000L;

    static {
        defaultCount = 0;
        // defaultTimeout holds an encoded Kotlin Duration, while pollDelay holds plain
        // milliseconds, so the two must not be mixed in arithmetic.
        defaultTimeout = DurationKt.toDuration(1, DurationUnit.SECONDS);
    }
}

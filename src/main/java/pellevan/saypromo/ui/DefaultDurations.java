/*
 * Holds the same constants as ApiConstants: a count of zero and a one-second timeout stored as an
 * encoded Kotlin Duration long.
 */
package pellevan.saypromo.ui;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public abstract class DefaultDurations {

    public static final int defaultCount;

    public static final long defaultTimeout;

    static {
        defaultCount = 0;
        defaultTimeout = DurationKt.toDuration(1, DurationUnit.SECONDS);
    }

}

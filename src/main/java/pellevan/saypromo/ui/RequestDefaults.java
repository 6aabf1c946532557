/*
 * Shared request defaults: zero retries and a 30-second timeout held as a Kotlin Duration long.
 */
package pellevan.saypromo.ui;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public abstract class RequestDefaults {
    public static final int retryLimit = 0;
    public static final long timeout = DurationKt.toDuration(30, DurationUnit.SECONDS);
}

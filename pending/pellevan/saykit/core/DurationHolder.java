package pellevan.saykit.core;

import kotlin.time.Duration;

/**
 * Wraps a raw duration value packed as long.
 */
public final class DurationHolder {
    public static final DurationHolder ZERO;
    public final long rawValue;

    static {
        // The shared zero value used as the default.
        ZERO = new DurationHolder(Duration.Companion.getZERO_UwyO8pc());
    }

    public DurationHolder(long j) {
        this.rawValue = j;
    }
}

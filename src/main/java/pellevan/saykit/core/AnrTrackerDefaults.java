package pellevan.saykit.core;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

/**
 * Allowed range and fallback for the remote ANR timeout (settings.anr_service_timeout, read in
 * seconds). Values are Durations packed as long, the form Kotlin passes them to Java.
 */
public final class AnrTrackerDefaults {
    /** Below one second the watchdog would report ordinary frame hitches. */
    public static final long MIN_TIMEOUT = DurationKt.toDuration(1, DurationUnit.SECONDS);
    /**
     * With MIN_TIMEOUT this gives the allowed range of 1 to 60 seconds.
     */
    public static final long MAX_TIMEOUT = DurationKt.toDuration(60, DurationUnit.SECONDS);
    /** The system's own ANR threshold for input dispatch. */
    public static final long DEFAULT_TIMEOUT = DurationKt.toDuration(5, DurationUnit.SECONDS);

    /**
     * Private, so the class only holds constants and is never instantiated.
     */
    private AnrTrackerDefaults() {
    }
}

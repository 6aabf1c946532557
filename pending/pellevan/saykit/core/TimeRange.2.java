package pellevan.saykit.core;

/**
 * Holds start and end times in milliseconds.
 */
public final class TimeRange {
    public final long endMillis;
    public final long startMillis;

    /**
     * The mask argument is ignored.
     */
    public TimeRange(long startMillis, long endMillis, int mask) {
        this(startMillis, endMillis);
    }

    public TimeRange(long startMillis, long endMillis) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }
}

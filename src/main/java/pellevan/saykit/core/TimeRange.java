package pellevan.saykit.core;

/**
 * Pair of start and end times in milliseconds, with no ordering check.
 */
public final class TimeRange implements MarkerEvent {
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

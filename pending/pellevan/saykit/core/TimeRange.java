package pellevan.saykit.core;

/**
 * Pair of start and end times with no ordering check.
 */
public final class TimeRange implements MarkerEvent {
    public final long endTime;
    public final long startTime;

    public TimeRange(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }
}

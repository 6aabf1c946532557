/*
 * Marker event that records a single timestamp in milliseconds.
 */
package pellevan.saykit.core;

public final class TimestampMarker implements MarkerEvent {
    public final long timestampMillis;

    public TimestampMarker(long timestampMillis) {
        this.timestampMillis = timestampMillis;
    }
}

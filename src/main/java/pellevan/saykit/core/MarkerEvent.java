/*
 * Empty marker interface for marker events such as TimestampMarker.
 */
package pellevan.saykit.core;

public interface MarkerEvent {
}

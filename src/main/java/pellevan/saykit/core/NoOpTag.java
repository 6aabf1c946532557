/*
 * Empty AdEventMarker implementation with no state or behaviour.
 */
package pellevan.saykit.core;

public final class NoOpTag implements AdEventMarker {
}

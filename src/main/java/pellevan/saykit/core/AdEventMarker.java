/*
 * Empty marker interface extending AdEventBase, so anything implementing it also counts as
 * AdEventBase.
 */
package pellevan.saykit.core;

public interface AdEventMarker extends AdEventBase {
}

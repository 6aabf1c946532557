/*
 * Marker interface with no methods. Implementing it adds no behavior.
 */
package pellevan.saykit.core;

public interface SdkMarker {
}

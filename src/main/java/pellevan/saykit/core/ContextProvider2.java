/*
 * Single-method contract for objects that can supply an AdMarker context.
 */
package pellevan.saykit.core;

public interface ContextProvider2 {
    AdMarker getContext();
}

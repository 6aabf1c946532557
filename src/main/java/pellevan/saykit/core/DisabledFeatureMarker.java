package pellevan.saykit.core;

/**
 * Empty final class with no state or behaviour.
 */
public final class DisabledFeatureMarker {
}

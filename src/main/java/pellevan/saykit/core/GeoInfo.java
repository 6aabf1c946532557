package pellevan.saykit.core;

/**
 * Class with no fields.
 */
public final class GeoInfo {
}

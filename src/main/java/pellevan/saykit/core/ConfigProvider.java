package pellevan.saykit.core;

/**
 * Supplies geo information to config request code.
 */
public interface ConfigProvider {
    GeoInfo getGeoInfo();
}

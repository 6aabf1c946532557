package pellevan.saykit.core;

/**
 * Supplies the device's country code.
 */
public interface CountryCodeHolder {
    /**
     * Format and empty-value handling are up to the implementation.
     */
    String getCountryCode();
}

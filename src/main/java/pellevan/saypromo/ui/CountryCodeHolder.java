/*
 * Memberless interface implemented by the empty DefaultCountryCode and StoredCountryCode classes.
 */
package pellevan.saypromo.ui;

public interface CountryCodeHolder {
}

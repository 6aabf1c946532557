/*
 * Empty CountryCodeHolder variant, told apart from DefaultCountryCode only by type.
 */
package pellevan.saypromo.ui;

public final class StoredCountryCode implements CountryCodeHolder {
}

/*
 * Empty CountryCodeHolder variant, told apart from StoredCountryCode only by type.
 */
package pellevan.saypromo.ui;

public final class DefaultCountryCode implements CountryCodeHolder {
}

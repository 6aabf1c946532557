/*
 * An immutable pair of a currency code and an amount stored as a double.
 */
package pellevan.saykit.core;

public final class Price {
    public final String currencyCode;
    public final double amount;

    public Price(String currencyCode, double amount) {
        this.currencyCode = currencyCode;
        this.amount = amount;
    }
}

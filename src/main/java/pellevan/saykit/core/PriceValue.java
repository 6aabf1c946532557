/*
 * Immutable amount together with the currency string it is given in.
 */
package pellevan.saykit.core;

public final class PriceValue {
    public final String currency;
    public final double amount;

    public PriceValue(String currency, double amount) {
        this.currency = currency;
        this.amount = amount;
    }
}

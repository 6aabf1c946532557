/*
 * Immutable pair of a name and a PriceValue.
 */
package pellevan.saykit.core;

public final class PriceInfo {
    public final String name;
    public final PriceValue price;

    public PriceInfo(String name, PriceValue price) {
        this.name = name;
        this.price = price;
    }
}

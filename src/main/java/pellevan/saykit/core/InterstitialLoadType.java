/*
 * Holds an interstitial load's placement and price, on top of the base name "int_load" and value
 * 0.
 */
package pellevan.saykit.core;

public final class InterstitialLoadType extends NamedBase {
    public final String placement;
    public final double price;

    public InterstitialLoadType(String placement, double price) {
        super("int_load", 0);
        this.placement = placement;
        this.price = price;
    }
}

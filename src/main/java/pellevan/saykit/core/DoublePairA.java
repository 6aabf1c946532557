/*
 * Immutable pair of doubles implementing NumericPair, with no methods or equality of its own.
 */
package pellevan.saykit.core;

public final class DoublePairA implements NumericPair {
    public final double first;
    public final double second;

    public DoublePairA(double d, double d2) {
        this.first = d;
        this.second = d2;
    }
}

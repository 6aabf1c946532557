/*
 * Holds two final doubles set once in the constructor and implements NumericPair.
 */
package pellevan.saykit.core;

public final class DoublePairB implements NumericPair {
    public final double first;
    public final double second;

    public DoublePairB(double d, double d2) {
        this.first = d;
        this.second = d2;
    }
}

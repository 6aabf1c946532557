/*
 * RateResult implementation that adds no fields or methods.
 */
package pellevan.saykit.core;

public final class DefaultRateResult implements RateResult {
}

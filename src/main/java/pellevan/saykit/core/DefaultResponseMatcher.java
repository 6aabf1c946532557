/*
 * Concrete ResponseBodyMatcher that keeps the base defaults, so it matches bodies equal to ok,
 * ignoring case.
 */
package pellevan.saykit.core;

public final class DefaultResponseMatcher extends ResponseBodyMatcher {
}

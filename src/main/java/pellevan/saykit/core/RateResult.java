package pellevan.saykit.core;

/**
 * The outcome of a rate-app request.
 */
public interface RateResult {
}

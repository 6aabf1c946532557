package pellevan.saypromo.ui;

/**
 * Expiry rule of a RetryPolicy: FixedExpiry or SlidingExpiry.
 */
public interface ExpiryStrategy {
}

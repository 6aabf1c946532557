/*
 * Combines a retry strategy, an expiry strategy, an attempt count and a timeout into one value.
 */
package pellevan.saypromo.ui;

import kotlin.time.Duration;

import org.jetbrains.annotations.NotNull;

public final class RetryPolicy {

    @NotNull
    public final RetryMarker strategy;

    @NotNull
    public final ExpiryStrategy expiry;

    /**
     * Stored as given; negative or zero counts are not rejected here.
     */
    public final int attempts;

    /**
     * Boxed Duration object that may be null, unlike the encoded long durations used elsewhere in
     * this package.
     */
    public final Duration timeout;

    public RetryPolicy(@NotNull RetryMarker strategy, @NotNull ExpiryStrategy expiry, int attempts, Duration timeout) {
        this.strategy = strategy;
        this.expiry = expiry;
        this.attempts = attempts;
        this.timeout = timeout;
    }
}

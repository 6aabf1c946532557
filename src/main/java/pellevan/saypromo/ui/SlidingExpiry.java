/*
 * Stateless ExpiryStrategy choice, one of the values a RetryPolicy can hold.
 */
package pellevan.saypromo.ui;

public final class SlidingExpiry implements ExpiryStrategy {}

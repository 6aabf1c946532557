/*
 * Stateless RetryMarker choice, one of the values a RetryPolicy can hold.
 */
package pellevan.saypromo.ui;

public final class LinearRetry implements RetryMarker {}

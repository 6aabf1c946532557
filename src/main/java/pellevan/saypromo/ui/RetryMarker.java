/*
 * Empty interface for the retry choice, implemented by LinearRetry and NoRetry.
 */
package pellevan.saypromo.ui;

public interface RetryMarker {

}

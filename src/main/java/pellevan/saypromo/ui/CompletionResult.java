/*
 * Memberless interface implemented by CompletedResult and FailedResult, neither of which carries
 * data.
 */
package pellevan.saypromo.ui;

public interface CompletionResult {
}

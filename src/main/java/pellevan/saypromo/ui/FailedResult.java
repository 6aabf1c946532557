/*
 * Memberless CompletionResult variant, told apart from CompletedResult only by its type.
 */
package pellevan.saypromo.ui;

public final class FailedResult implements CompletionResult {
}

/*
 * Memberless CompletionResult variant, told apart from FailedResult only by its type.
 */
package pellevan.saypromo.ui;

public final class CompletedResult implements CompletionResult {
}

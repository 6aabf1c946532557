/*
 * Resumes a cancellable continuation only if it has not already completed, because resuming a
 * completed continuation throws an exception.
 */
package pellevan.saykit.core;

import kotlin.Result;

import kotlinx.coroutines.CancellableContinuation;

public abstract class ContinuationUtil {

    public static final void resumeIfActive(CancellableContinuation cancellableContinuation, Object obj) {
        Result.Companion companion;
        if (cancellableContinuation.isCompleted()) {
            return;
        }
        companion = Result.Companion;
        cancellableContinuation.resumeWith(obj);
    }
}

/*
 * Failure listener for a Google Play services Task. It resumes a waiting coroutine with the task's
 * exception.
 */
package pellevan.saykit.core;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.Result;
import kotlin.ResultKt;

import kotlinx.coroutines.CancellableContinuation;

public final class TaskFailureContinuation implements OnFailureListener {
    public final CancellableContinuation continuation;

    public TaskFailureContinuation(CancellableContinuation cancellableContinuationImpl) {
        this.continuation = cancellableContinuationImpl;
    }

    @Override
    public final void onFailure(Exception exc) {
        CancellableContinuation cancellableContinuation = this.continuation;
        // Resuming a continuation twice throws, so this step is skipped once the continuation has
        // completed. Whichever result or cancellation arrived first wins.
        if (!cancellableContinuation.isCompleted()) {
            Result.Companion companion = Result.Companion;
            // createFailure wraps the exception, so the waiting code sees it thrown at its
            // suspension point.
            cancellableContinuation.resumeWith(ResultKt.createFailure(exc));
        }
    }
}

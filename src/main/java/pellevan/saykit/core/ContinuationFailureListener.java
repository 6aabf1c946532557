/*
 * Connects a Play services Task failure to a suspended coroutine. onFailure resumes the
 * CancellableContinuation with the exception as a failed Result, so the waiting code throws it.
 */
package pellevan.saykit.core;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.Result;
import kotlin.ResultKt;

import kotlinx.coroutines.CancellableContinuation;

public final class ContinuationFailureListener implements OnFailureListener {
    public final CancellableContinuation continuation;

    public ContinuationFailureListener(CancellableContinuation cancellableContinuation) {
        this.continuation = cancellableContinuation;
    }

    @Override
    public final void onFailure(Exception exc) {
        boolean z = true;
        // Resuming a continuation that already holds a result throws IllegalStateException. This
        // check drops the failure once the continuation has completed, whether by a result or by
        // cancellation.
        if (this.continuation.isCompleted()) {
            z = false;
        }
        if (z) {
            CancellableContinuation continuation2 = this.continuation;
            Result.Companion companion = Result.Companion;
            continuation2.resumeWith(ResultKt.createFailure(exc));
        }
    }
}

/*
 * Bridges the install referrer callback API into a suspended coroutine. The coroutine resumes with
 * the setup response code, or with -1 when the referrer service disconnects.
 */
package pellevan.saykit.core;

import com.android.installreferrer.api.InstallReferrerStateListener;

import kotlinx.coroutines.CancellableContinuation;

public final class InstallReferrerListener implements InstallReferrerStateListener {
    public final CancellableContinuation continuation;
    public InstallReferrerListener(CancellableContinuation continuation) {
        super();
        this.continuation = continuation;
    }
    @Override
    public final void onInstallReferrerServiceDisconnected() {
        // The isActive check prevents a second resume, for example a disconnect arriving after
        // setup already resumed the continuation, or one arriving after cancellation.
        if (this.continuation.isActive()) {
            this.continuation.resumeWith(-1);
        }
    }
    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        if (this.continuation.isActive()) {
            this.continuation.resumeWith(responseCode);
        }
    }
}

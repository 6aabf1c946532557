package pellevan.saykit.core;

import com.android.installreferrer.api.InstallReferrerStateListener;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class InstallReferrerListener implements InstallReferrerStateListener {
    public final CancellableContinuation continuation;
    /**
     * Resumes the waiting coroutine with the setup response code. A disconnect resumes it with -1.
     */
    public InstallReferrerListener(CancellableContinuationImpl continuation) {
        super();
        this.continuation = continuation;
    }
    @Override
    public final void onInstallReferrerServiceDisconnected() {
        // Resumes only an active continuation, so a disconnect after setup cannot resume twice.
        ContinuationUtil.resumeIfActive(this.continuation, -1);
    }
    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        ContinuationUtil.resumeIfActive(this.continuation, responseCode);
    }
}

package pellevan.saykit.core;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

/**
 * Resumes the suspended caller with the loaded form; a continuation may be resumed only once, so
 * this must fire at most once per request.
 */
public final class ConsentFormLoadSuccessHandler implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    public final Continuation continuation;

    @Override
    public final void onConsentFormLoadSuccess(ConsentForm form) {
        Continuation target = continuation;
        Result.Companion companion = Result.Companion;
        target.resumeWith(Result.constructor_impl(form));
    }

    public ConsentFormLoadSuccessHandler(SafeContinuation continuation) {
        this.continuation = continuation;
    }
}

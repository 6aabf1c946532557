/*
 * Turns a failed consent-info update into an exception in the waiting coroutine by resuming its
 * continuation with a failed Result instead of a value.
 */
package pellevan.saykit.core;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class ConsentInfoFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public ConsentInfoFailureListener(Continuation continuation, ConsentFlow consentFlow) {
        this.continuation = continuation;
        this.consentFlow = consentFlow;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        // The message carries the FormError's code and text; for example, code 2 with message
        // timeout becomes "UserMessagingPlatform: code=2, message=timeout". A null formError would
        // throw here before any resume.
        continuation.resumeWith(ResultKt.createFailure(new Throwable("UserMessagingPlatform: code=" + formError.getErrorCode() + ", message=" + formError.getMessage())));
    }

    public final Continuation continuation;
    public final ConsentFlow consentFlow;
}

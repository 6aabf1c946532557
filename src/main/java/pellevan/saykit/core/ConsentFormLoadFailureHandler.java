/*
 * Turns the consent SDK's form-load failure callback into the result of a suspended coroutine.
 * When loading fails, the stored continuation is resumed with a failure that carries the SDK's
 * error code and message, so the waiting code gets an exception instead of a form.
 */
package pellevan.saykit.core;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class ConsentFormLoadFailureHandler implements UserMessagingPlatform.OnConsentFormLoadFailureListener {
    public final Continuation continuation;
    public final ConsentFlow tracker;

    @Override
    public final void onConsentFormLoadFailure(FormError error) {
        Continuation target = continuation;
        // Wrapping the Throwable with createFailure makes the suspended call throw when it
        // resumes; the text looks like "UserMessagingPlatform: code=2, message=...".
        target.resumeWith(ResultKt.createFailure(new Throwable("UserMessagingPlatform: code=" + error.getErrorCode() + ", message=" + error.getMessage())));
    }

    public ConsentFormLoadFailureHandler(Continuation continuation, ConsentFlow tracker) {
        this.continuation = continuation;
        this.tracker = tracker;
    }
}

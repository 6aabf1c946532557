/*
 * Turns the consent SDK's form-load success callback into the result of a suspended coroutine by
 * resuming the stored continuation with the loaded form.
 */
package pellevan.saykit.core;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;

import kotlin.coroutines.Continuation;

public final class ConsentFormLoadSuccessHandler implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    public final Continuation continuation;

    @Override
    public final void onConsentFormLoadSuccess(ConsentForm form) {
        Continuation target = continuation;
        // The form is passed as a plain value, not as a failure, so the waiting call returns it.
        target.resumeWith(form);
    }

    public ConsentFormLoadSuccessHandler(Continuation continuation) {
        this.continuation = continuation;
    }
}

/*
 * Resumes a suspended coroutine with Unit when the consent form is dismissed, turning the form's
 * callback into a normal return from the waiting suspend call.
 */
package pellevan.saykit.core;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ConsentFormDismissedListener implements ConsentForm.OnConsentFormDismissedListener {
    public ConsentFormDismissedListener(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        // formError is never inspected, so a dismissal that carries an error still resumes the
        // coroutine normally rather than with a failure.
        Continuation continuation = this.continuation;
        Unit result = Unit.INSTANCE;
        continuation.resumeWith(result);
    }

    public final Continuation continuation;
}

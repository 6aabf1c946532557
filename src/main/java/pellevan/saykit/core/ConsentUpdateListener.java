/*
 * Bridges the consent library's success callback to a suspended coroutine: the continuation given
 * at construction is resumed with Unit when onConsentInfoUpdateSuccess fires. This class handles
 * only the success callback.
 */
package pellevan.saykit.core;

import com.google.android.ump.ConsentInformation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final Continuation continuation;

    // Resumes the waiting coroutine once the consent info has been updated
    @Override
    public final void onConsentInfoUpdateSuccess() {
        Continuation continuation = this.continuation;
        continuation.resumeWith(Unit.INSTANCE);
    }

    public ConsentUpdateListener(Continuation safeContinuation) {
        this.continuation = safeContinuation;
    }
}

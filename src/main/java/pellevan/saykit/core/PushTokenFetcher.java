/*
 * Initialises Firebase with the app context when constructed and fetches the Firebase Cloud
 * Messaging token. A failure goes to the error handler. A success goes through a
 * TokenResultHandler built around the other handler.
 */
package pellevan.saykit.core;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.firebase.Firebase;
import com.google.firebase.FirebaseKt;
import com.google.firebase.messaging.MessagingKt;

import kotlin.jvm.functions.Function1;

public final class PushTokenFetcher implements ContextProvider {
    public final ContextProvider provider;
    public static void fetch(NotificationTokenHandler notFoundHandler, NotificationTokenErrorHandler errorHandler) {
        Function1 onError = errorHandler;
        Task token = MessagingKt.getMessaging(Firebase.INSTANCE).getToken();
        // Both listeners attach to the same Task, which calls whichever matches once the token
        // request completes.
        token.addOnFailureListener(e -> invokeOnFailure(onError, e));
        Function1 onSuccess = new TokenResultHandler(notFoundHandler);
        token.addOnSuccessListener(result -> invokeOnSuccess(onSuccess, result));
    }

    public static final void invokeOnFailure(Function1 function, Exception e) {
        function.invoke(e);
    }

    public static final void invokeOnSuccess(Function1 function, Object result) {
        function.invoke(result);
    }

    public PushTokenFetcher(AppDependencies deps) {
        this.provider = deps;
        // The messaging call in fetch relies on Firebase being initialised, which happens here, so
        // construct this before fetching.
        FirebaseKt.initialize(Firebase.INSTANCE, getContext());
    }
    @Override
    public final Context getContext() {
        return this.provider.getContext();
    }
}

/*
 * Checks whether an OkHttp response body equals the expected text, ignoring case. Subclasses
 * inherit the fixed expected value ok.
 */
package pellevan.saykit.core;

import android.util.Log;

import com.google.firebase.Firebase;
import com.google.firebase.crashlytics.FirebaseCrashlyticsKt;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class ResponseBodyMatcher {
    public final String expectedBody;

    public ResponseBodyMatcher() {
        this.expectedBody = "ok";
    }

    public final boolean matches(Response response) {
        try {
            if (response.body() != null) {
                // peekBody copies the body without consuming it, so the response can still be read
                // afterwards.
                ResponseBody body = response.peekBody(Long.MAX_VALUE);
                return this.expectedBody.equalsIgnoreCase(body.string());
            }
            // A response with no body never matches.
            return false;
        } catch (Throwable th) {
            Log.e("SayKit", "Can't parse server response body", th);
            ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
            ServiceLocator.errorReporter.getValue();
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(th);
            return false;
        }
    }
}

/*
 * Opens a URL with an Android VIEW intent and returns whether the launch started. A failure is
 * logged, tracked as an sk_exception event and recorded in Crashlytics. The four getters simply
 * forward to the wrapped AppDependencies.
 */
package pellevan.saykit.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.Firebase;
import com.google.firebase.crashlytics.FirebaseCrashlyticsKt;

public final class ExternalBrowser implements BrowserDependencies {
    public final BrowserDependencies dependencies;

    public ExternalBrowser(AppDependencies appDependencies) {
        this.dependencies = appDependencies;
    }

    @Override
    public final Context getContext() {
        return this.dependencies.getContext();
    }

    @Override
    public final ForwardingTimeProvider getEventSink() {
        return this.dependencies.getEventSink();
    }

    @Override
    public final ErrorReporter getDiagnostics() {
        return this.dependencies.getDiagnostics();
    }

    @Override
    public final SdkLogger getLog() {
        return this.dependencies.getLog();
    }

    public final boolean openUrl(String str) {
        try {
            Uri parse = Uri.parse(str);
            Intent intent = new Intent("android.intent.action.VIEW", parse);
            // NEW_TASK lets startActivity work from a context that is not an Activity, which would
            // otherwise throw.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.dependencies.getContext().startActivity(intent);
            return true;
        } catch (Throwable th) {
            // Reaching here means parsing or launching threw, for example
            // ActivityNotFoundException when no app handles the URL. The error is logged, tracked
            // and recorded, and the caller only sees false.
            String concat = StringConcat.concat("[ExternalBrowser] Failed to open ", str);
            this.dependencies.getLog().logThrowable(concat, th);
            this.dependencies.getEventSink().track("sk_exception", 0, 0, 0, 0, concat, th.getMessage(), null);
            // The diagnostics report is inlined here as a Crashlytics record
            this.dependencies.getDiagnostics();
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(th);
            return false;
        }
    }
}

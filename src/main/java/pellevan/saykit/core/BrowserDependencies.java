/*
 * Getter contract for the Context, event sink, diagnostics and logger that ExternalBrowser
 * forwards to.
 */
package pellevan.saykit.core;

import android.content.Context;

public interface BrowserDependencies {
    Context getContext();

    ForwardingTimeProvider getEventSink();

    ErrorReporter getDiagnostics();

    SdkLogger getLog();
}

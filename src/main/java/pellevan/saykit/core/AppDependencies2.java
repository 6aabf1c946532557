/*
 * Getter contract that bundles SharedPreferences with the marker, event sink, diagnostics, logger
 * and file store objects.
 */
package pellevan.saykit.core;

import android.content.SharedPreferences;

public interface AppDependencies2 {
    AdMarker getAdMarker();

    ForwardingTimeProvider getEventSink();

    ErrorReporter getDiagnostics();

    SharedPreferences getPreferences();

    SdkLogger getLog();

    FileStore getFiles();
}

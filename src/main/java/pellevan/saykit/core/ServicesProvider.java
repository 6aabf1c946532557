/*
 * Interface supplying the time-and-scope store, the crash ErrorReporter and the Android Context.
 */
package pellevan.saykit.core;

import android.content.Context;

public interface ServicesProvider {
    DataStore getTimeAndScope();

    ErrorReporter getCrashReporter();

    Context getContext();
}

/*
 * Declares the same four accessors as ContextComponents: logger, scheduler, dispatchers and
 * Android Context.
 */
package pellevan.saykit.core;

import android.content.Context;

public interface ContextProvider3 {
    public SdkLogger getLog();

    public ForwardingTimeProvider getScheduler();

    public ErrorReporter getDispatchers();

    public Context getContext();
}

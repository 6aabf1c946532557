/*
 * Declares accessors for the logger, scheduler, dispatchers and Android Context.
 */
package pellevan.saykit.core;

import android.content.Context;

public interface ContextComponents {
    public SdkLogger getLog();

    public ForwardingTimeProvider getScheduler();

    public ErrorReporter getDispatchers();

    public Context getContext();
}

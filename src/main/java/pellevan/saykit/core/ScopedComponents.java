/*
 * Interface giving a component six collaborators, among them a main coroutine scope, remote
 * settings, an error reporter and a logger.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;

public interface ScopedComponents {
    ReviewRequester getTaskQueue();
    Settings2 getRemoteSettings();
    CoroutineScope getMainScope();
    ErrorReporter getSchedulers();
    SdkLogger getLogger();
    ForwardingTimeProvider getEventTracker();
}

/*
 * Interface supplying eight collaborators, including separate main and IO coroutine scopes,
 * dispatchers, a session tracker and a logger, each through a getter.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;

public interface CoreServices2 {
    LiveUpdatesTimer getLiveUpdates();

    LiveUpdatesInteractor getRetryPolicy();

    PlayingTimeTracker getSessionTracker();

    RemoteConfigAccess getScopes();

    CoroutineScope getMainScope();

    SdkLogger getLogger();

    CoroutineScope getIoScope();

    CoroutineDispatchers getCoroutineContexts();
}

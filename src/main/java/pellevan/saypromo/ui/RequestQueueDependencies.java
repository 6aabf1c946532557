/*
 * Supplies a coroutine scope, its dispatchers and the URL fetcher.
 */
package pellevan.saypromo.ui;

import kotlinx.coroutines.CoroutineScope;

public interface RequestQueueDependencies {
    CoroutineScope getScope();

    CoroutineContexts getDispatchers();

    UrlFetcher getFetcher();
}

/*
 * Groups coroutine contexts, a coroutine scope and a URL fetcher for injection.
 */
package pellevan.saypromo.ui;

import kotlinx.coroutines.CoroutineScope;

public interface CoroutineComponent {

    CoroutineContexts getCoroutineContexts();

    CoroutineScope getScope();

    UrlFetcher getUrlFetcher();
}

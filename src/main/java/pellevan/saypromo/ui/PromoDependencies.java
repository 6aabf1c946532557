/*
 * Supplies a coroutine scope and contexts, an id generator, the session API, the load controller
 * and the HttpClientHolder.
 */
package pellevan.saypromo.ui;

import kotlinx.coroutines.CoroutineScope;
import pellevan.saypromo.HttpClientHolder;
import pellevan.shared.common.IdGenerator;

public interface PromoDependencies {
    CoroutineScope getScope();

    CoroutineContexts getCoroutineContexts();

    IdGenerator getIdGenerator();

    AdSessionApi getSessionApi();

    AdLoadController getLoadController();

    HttpClientHolder getServices();
}

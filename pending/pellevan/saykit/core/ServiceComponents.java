package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;

/**
 * Shared services: coroutines, registry, scheduler, logging, HTTP, caches and the catalogue
 * bridge.
 */
public interface ServiceComponents {
    CoroutineDispatchers getCoroutineContexts();

    CoroutineScope getSecondaryCoroutineScope();

    DelegatingRegistry getRegistry();

    ForwardingTimeProvider getScheduler();

    ErrorReporter getDispatchers();

    SdkLogger getLog();

    HttpClient getHttpClient();

    RemoteConfigAccess getCaches();

    CatalogueEventBridge getCatalogueEventBridge();
}

/*
 * Contract for the service-level dependencies: the coroutine dispatchers, a secondary scope, the
 * DelegatingRegistry, scheduler, logger, caches and catalogue bridge, plus two accessors typed as
 * ErrorReporter.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;

public interface ServiceComponents {
    CoroutineDispatchers getCoroutineContexts();

    CoroutineScope getSecondaryCoroutineScope();

    DelegatingRegistry getRegistry();

    ForwardingTimeProvider getScheduler();

    ErrorReporter getDispatchers();

    SdkLogger getLog();

    ErrorReporter getHttpClient();

    RemoteConfigAccess getCaches();

    CatalogueEventBridge getCatalogueEventBridge();
}

/*
 * Interface through which a component obtains eight collaborators, among them a logger, coroutine
 * dispatchers and remote config access, each by its own getter.
 */
package pellevan.saykit.core;

public interface AppComponents4 {
    LocalizationSource getNetworkComponent();

    AppInfoDelegate getStoreInfo();

    SdkLogger getLogger();

    CoroutineDispatchers getCoroutineContexts();

    RemoteConfigAccess getScopes();

    ForwardingTimeProvider getEventTracker();

    SdkMarker getUpdateManager();

    ComponentProviderWrapper getStoreManager();
}

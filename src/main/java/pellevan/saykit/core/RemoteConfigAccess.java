/*
 * Exposes the coroutine scope from the dependencies and static access to the current remote
 * config.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;

public final class RemoteConfigAccess implements ScopeProvider {
    public final ScopeProvider provider;
    /**
     * Reads the static field that updateConfig and loadStoredConfig replace, so callers see
     * whichever config was accepted last.
     */
    public static RemoteConfig3 getCurrentConfig() {
        return RemoteConfigManager.currentConfig;
    }

    public RemoteConfigAccess(AppDependencies deps) {
        this.provider = deps;
    }
    @Override
    public final CoroutineScope getScope() {
        return this.provider.getScope();
    }
}

package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;

/**
 * Supplies the SDK coroutine scope.
 */
public interface ScopeProvider {
    /**
     * Work launched here is bound to this scope's lifetime, not to the caller's.
     */
    CoroutineScope getScope();
}

/*
 * Forwards each TimeAndScopeProvider lookup (current date-time, request sender, coroutine scope)
 * to the wrapped AppDependencies. It keeps no state of its own.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;

import pellevan.shared.common.CurrentDateTime;

public final class DataStore implements TimeAndScopeProvider {
    public final TimeAndScopeProvider delegate;

    /**
     * The AppDependencies instance is stored as a TimeAndScopeProvider, so it has to implement
     * that interface.
     */
    public DataStore(AppDependencies appDependencies) {
        this.delegate = appDependencies;
    }

    @Override
    public final CurrentDateTime getCurrentDateTime() {
        return this.delegate.getCurrentDateTime();
    }

    @Override
    public final RequestSender getRequestSender() {
        return this.delegate.getRequestSender();
    }

    @Override
    public final CoroutineScope getCoroutineScope() {
        return this.delegate.getCoroutineScope();
    }
}

/*
 * Groups the caller's main and IO coroutine contexts with the shared Dispatchers.Default.
 */
package pellevan.saypromo.ui;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class CoroutineContexts {
    public final CoroutineContext mainContext;
    public final CoroutineContext ioContext;
    // For CPU work such as building the bid token.
    public final CoroutineContext defaultContext = Dispatchers.getDefault();

    /**
     * Both arguments are stored as given; the main dispatcher is held only as a plain
     * CoroutineContext.
     */
    public CoroutineContexts(MainCoroutineDispatcher mainContext, CoroutineDispatcher ioContext) {
        this.mainContext = mainContext;
        this.ioContext = ioContext;
    }

    /**
     * Returns the same object as the public ioContext field.
     */
    public CoroutineContext getIoContext() {
        return ioContext;
    }
}

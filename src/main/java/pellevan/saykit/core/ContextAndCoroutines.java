/*
 * Contract for types that supply an Android Context together with the coroutine dispatchers.
 */
package pellevan.saykit.core;

import android.content.Context;

public interface ContextAndCoroutines {
    Context getContext();

    CoroutineDispatchers getCoroutineContexts();
}

package pellevan.saykit.core;

import android.content.Context;

/**
 * What ConsentFlow reads from the app dependencies.
 */
public interface ConsentFlowHost {
    /**
     * ConsentFlow needs only a context and dispatchers from the dependencies.
     */
    Context getContext();
    CoroutineDispatchers getCoroutineContexts();
}

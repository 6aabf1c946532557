/*
 * Declares getters for an SdkLogger and a set of coroutine dispatchers.
 */
package pellevan.saykit.core;

public interface CoroutineContextsProvider {
    SdkLogger getCoreServices();

    CoroutineDispatchers getCoroutineContexts();

}

package pellevan.saykit.core;

/**
 * What LoaderController reads from the app dependencies: the dispatchers, the loader dialog, the logger and the event sink.
 */
public interface AppContext2 {
    CoroutineDispatchers getCoroutineContexts();
    LoaderDialog getAppServices();
    SdkLogger getLogger();
    /**
     * Returns the event sink ForwardingTimeProvider, under this getter name.
     */
    ForwardingTimeProvider getStorage();
}

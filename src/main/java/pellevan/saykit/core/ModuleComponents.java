/*
 * Adds queue, logger, scheduler, dispatchers, coroutine contexts and request-flow accessors on top
 * of the consent controller components.
 */
package pellevan.saykit.core;

public interface ModuleComponents extends ConsentControllerComponents {
    public EmptyHolder2 getQueue();

    public SdkLogger getLog();

    public ForwardingTimeProvider getScheduler();

    public ErrorReporter getDispatchers();

    public CoroutineDispatchers getCoroutineContexts();

    public ConsentFlow getRequests();
}

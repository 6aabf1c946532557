/*
 * Declares a single accessor for the scheduler.
 */
package pellevan.saykit.core;

public interface SchedulerProvider {
    public ForwardingTimeProvider getScheduler();
}

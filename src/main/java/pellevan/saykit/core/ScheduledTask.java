/*
 * Declares accessors for a power state handler and the scheduler.
 */
package pellevan.saykit.core;

public interface ScheduledTask {
    public PowerStateHandler getSchedule();

    public ForwardingTimeProvider getScheduler();
}

package pellevan.saykit.core;

/**
 * Pairs a schedule marker with the scheduler.
 */
public interface ScheduledTask {
    public ProcessMarker getSchedule();

    public ForwardingTimeProvider getScheduler();
}

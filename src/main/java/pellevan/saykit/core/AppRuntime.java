/*
 * Groups runtime accessors for process info, timers, logging, scheduling, the game killer and the
 * ANR watchdog.
 */
package pellevan.saykit.core;

public interface AppRuntime {

    public ProcessInfoHolder getProcessInfo();

    public EventMarker getTimers();

    public SdkLogger getLog();

    public ForwardingTimeProvider getScheduler();

    public ComponentDelegate getGameKiller();

    public AnrWatchdogHolder getAnrWatchdog();
}

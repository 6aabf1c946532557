/*
 * Registers power-save and thermal-state listeners through the schedule's PowerStateHandler, and
 * passes this tracker to each listener. The state field starts as "none".
 */
package pellevan.saykit.core;

public final class StateTracker implements ScheduledTask {
    public final ScheduledTask source;
    public String state = "none";

    public StateTracker(AppDependencies source) {
        this.source = source;
    }

    public final void observeState() {
        // The power-save listener is registered before the thermal listener, and both are created
        // fresh on each call to observeState.
        getSchedule().observePowerSave(new SaveModeListener(this));
        getSchedule().observeThermalState(new ThermalStateListener(this));
    }

    @Override
    public PowerStateHandler getSchedule() {
        return source.getSchedule();
    }

    @Override
    public ForwardingTimeProvider getScheduler() {
        return source.getScheduler();
    }
}

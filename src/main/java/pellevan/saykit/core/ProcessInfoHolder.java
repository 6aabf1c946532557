/*
 * Supplies the scheduler by forwarding to the dependency object and keeps a mutable process type,
 * which starts as GameNameType(0).
 */
package pellevan.saykit.core;

public final class ProcessInfoHolder implements SchedulerProvider {
    public final SchedulerProvider delegate;
    public NamedType2 info;

    public ProcessInfoHolder(AppDependencies dependencies) {
        this.delegate = dependencies;
        this.info = new GameNameType(0);
    }

    @Override
    public final ForwardingTimeProvider getScheduler() {
        return this.delegate.getScheduler();
    }
}

/*
 * Forwards every runtime accessor to the dependency object and adds kill, which records an
 * anr_exit event and logs a warning before ending the current process, since nothing after
 * killProcess runs.
 */
package pellevan.saykit.core;

public final class GameKiller implements AppRuntime {
    public final AppRuntime delegate;

    public GameKiller(AppDependencies dependencies) {
        this.delegate = dependencies;
    }

    @Override
    public final ProcessInfoHolder getProcessInfo() {
        return this.delegate.getProcessInfo();
    }

    @Override
    public final EventMarker getTimers() {
        return this.delegate.getTimers();
    }

    @Override
    public final SdkLogger getLog() {
        return this.delegate.getLog();
    }

    @Override
    public final ForwardingTimeProvider getScheduler() {
        return this.delegate.getScheduler();
    }

    @Override
    public final ComponentDelegate getGameKiller() {
        return this.delegate.getGameKiller();
    }

    @Override
    public final AnrWatchdogHolder getAnrWatchdog() {
        return this.delegate.getAnrWatchdog();
    }

    public final void kill(NamedType2 mode, boolean isUiThread, String triggerTag) {
        // The second int is 1 when the caller was off the UI thread; for GameNameType(0) off the
        // UI thread with tag t this tracks anr_exit, 0, 1, 0, 0, t, "Game", null.
        this.delegate.getScheduler().track("anr_exit", mode.getType(), !isUiThread ? 1 : 0, 0, 0, triggerTag, mode.getName(), null);
        this.delegate.getGameKiller().delegate.getLog().warn("[GameKiller][kill]");
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}

/*
 * Passes time queries on to the app dependencies and records the current duration at construction
 * as startTime. Later readings can then be measured against the moment this object was built.
 */
package pellevan.saykit.core;

import pellevan.shared.common.TimeDiffer;
import pellevan.shared.platform.CurrentDuration;

public final class DurationSource implements CurrentDurationProvider {
    public final long startTime;
    public final CurrentDurationProvider delegate;

    @Override
    public final TimeDiffer getTimeDiffer() {
        return delegate.getTimeDiffer();
    }

    @Override
    public final CurrentDuration getCurrentDuration() {
        return delegate.getCurrentDuration();
    }

    public DurationSource(AppDependencies appDependencies) {
        // The delegate must be assigned first, because getCurrentDuration on the next line reads
        // through it.
        delegate = appDependencies;
        CurrentDuration currentDuration = getCurrentDuration();
        startTime = currentDuration.getValue_UwyO8pc();
    }
}

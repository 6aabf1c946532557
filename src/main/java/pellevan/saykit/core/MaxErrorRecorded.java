/*
 * Rewarded load failure carrying its error; AdEventCollector clears the stored ad info and raises
 * the fetch delay for it.
 */
package pellevan.saykit.core;

import com.applovin.mediation.MaxError;

public final class MaxErrorRecorded implements AdEventTag {
    public final MaxError error;

    public MaxErrorRecorded(MaxError error) {
        this.error = error;
    }
}

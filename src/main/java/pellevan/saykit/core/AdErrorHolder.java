/*
 * Wraps an AppLovin MaxError so it can travel as an AdEvent.
 */
package pellevan.saykit.core;

import com.applovin.mediation.MaxError;

public final class AdErrorHolder implements AdEvent {
    public final MaxError error;

    public AdErrorHolder(MaxError error) {
        this.error = error;
    }
}

/*
 * Immutable AdCommand pairing an AdPlacement with AdData and the SayPromoAdLoadCallback that goes
 * with the request.
 */
package pellevan.saypromo.ui;

import pellevan.saypromo.SayPromoAdLoadCallback;

public final class LoadCommand implements AdCommand {
    public final AdPlacement value;
    public final SayPromoAdLoadCallback callback;
    public final AdData source;

    public LoadCommand(AdPlacement value, SayPromoAdLoadCallback callback, AdData source) {
        this.value = value;
        this.callback = callback;
        this.source = source;
    }
}

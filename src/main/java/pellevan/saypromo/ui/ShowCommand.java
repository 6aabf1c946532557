/*
 * Immutable AdCommand pairing AdData and an AdPlacement with the SayPromoAdShowCallback for the
 * request.
 */
package pellevan.saypromo.ui;

import pellevan.saypromo.SayPromoAdShowCallback;

public final class ShowCommand implements AdCommand {
    public final AdData source;
    public final AdPlacement value;
    public final SayPromoAdShowCallback callback;

    public ShowCommand(AdData source, AdPlacement value, SayPromoAdShowCallback callback) {
        this.source = source;
        this.value = value;
        this.callback = callback;
    }
}

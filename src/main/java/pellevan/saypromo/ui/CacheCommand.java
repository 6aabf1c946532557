/*
 * AdCommand pairing AdData with its AdPlacement; unlike load and show, it has no callback.
 */
package pellevan.saypromo.ui;

public final class CacheCommand implements AdCommand {
    public final AdData source;
    public final AdPlacement value;

    public CacheCommand(AdData source, AdPlacement value) {
        this.source = source;
        this.value = value;
    }
}

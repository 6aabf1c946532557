/*
 * Supplies the PlayableFileCache to classes that depend on this interface.
 */
package pellevan.saypromo.ui;

public interface RequestProvider {

    PlayableFileCache getPlayableFileCache();
}

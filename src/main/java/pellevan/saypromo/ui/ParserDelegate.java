package pellevan.saypromo.ui;

import pellevan.shared.manager.JsonManager;

/**
 * Gives parsing code access to the shared JsonManager instance.
 */
public interface ParserDelegate {

    JsonManager getSharedJsonManager();
}

/*
 * Exposes a JsonManager through one read-only property.
 */
package pellevan.saypromo.ui

import pellevan.shared.manager.JsonManager

interface ParserDelegate {
    val sharedJsonManager: JsonManager
}

/*
 * Passes the given value through trimOrNullIfBlank as the player id, then has the user id reporter
 * apply the user id.
 */
package pellevan.saykit.core

import pellevan.shared.util.trimOrNullIfBlank

class TrackingInitCoroutine(
    private val value: String,
) {
    suspend operator fun invoke() {
        (ServiceLocator.playerIdManager.value as PlayerIdManager).setPlayerId(value.trimOrNullIfBlank)
        (ServiceLocator.userIdReporter.value as UserIdReporter).applyUserId()
    }
}

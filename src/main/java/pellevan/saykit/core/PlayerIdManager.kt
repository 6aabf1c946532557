/*
 * Holds the player id, seeded from Storage at construction. setPlayerId skips null and unchanged
 * ids; otherwise it updates the field and Storage, then tracks update_player_id with the new id
 * and the previous one.
 */
package pellevan.saykit.core

class PlayerIdManager(
    dep: CoreServices,
) : CoreServices by dep {
    private val delegate: CoreServices = dep

    /**
     * Initialized through storedPlayerId, which logs via delegate, so delegate has to be declared
     * before this property.
     */
    var playerId: String? = storedPlayerId
        private set

    val storedPlayerId: String?
        get() {
            val playerId = Storage.playerId
            delegate.logger.debug("[PlayerId] playerId=$playerId")
            return playerId
        }

    internal fun setPlayerId(newPlayerId: String?) {
        delegate.logger.debug("[PlayerId][update] playerId=$newPlayerId")

        if (newPlayerId == null) return
        val storedPlayerId = playerId
        if (newPlayerId == storedPlayerId) return
        playerId = newPlayerId
        Storage.playerId = newPlayerId

        delegate.analytics.track(
            "update_player_id",
            extra = newPlayerId,
            extra2 = storedPlayerId,
        )
    }
}

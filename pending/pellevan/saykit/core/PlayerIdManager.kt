package pellevan.saykit.core

class PlayerIdManager(
    private val delegate: CoreServices,
) : CoreServices by delegate {

    /**
     * Seeded from the persisted value so the first update can be compared against it; reading it
     * logs the value.
     */
    private var playerId: String? = storedPlayerId

    val storedPlayerId: String?
        get() {
            val playerId = Storage.playerId
            delegate.logger.debug("[PlayerId] playerId=$playerId")
            return playerId
        }

    internal fun setPlayerId(newPlayerId: String?) {
        delegate.logger.debug("[PlayerId][update] playerId=$newPlayerId")

        // A null id is logged but never clears the stored one; an equal id is ignored, so no
        // duplicate event or save.
        if (newPlayerId == null) return
        val storedPlayerId = playerId
        if (newPlayerId == storedPlayerId) return
        playerId = newPlayerId
        Storage.playerId = newPlayerId

        // The event carries the new id as info and the previous one, possibly null, as details.
        EventUtils.logEvent(
            delegate.analytics,
            "update_player_id",
            info = newPlayerId,
            details = storedPlayerId,
        )
    }
}

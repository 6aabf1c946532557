package pellevan.saypromo.ui

import pellevan.shared.util.destroy

/** Removes a placement's creative files, then ends the screen's work. */
internal class PlayableCleanupJob(private val owner: PlayableController, private val key: String) {
    suspend operator fun invoke() = cleanupPlayable(owner, key)
}

internal suspend fun cleanupPlayable(owner: PlayableController, key: String) {
    owner.services.playableFileCache().run {
        // Removes files in the cache directory matched by the key filter before the scope is
        // destroyed, so cleanup runs while the scope is still alive.
        FileCleaner.clean(dir, TextFilter(key))
    }
    // Destroying the scope last cancels any remaining work for this controller.
    owner.scope.destroy()
}

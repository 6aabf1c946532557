package pellevan.saypromo.ui

import okhttp3.HttpUrl.Companion.toHttpUrl
import pellevan.saypromo.ui.RequestProvider
import pellevan.shared.util.checkIsActive

class SessionManager(private val dependencies: RequestProvider) : StorageProvider by dependencies {
    suspend fun loadFile(cacheKey: String, link: ExternalPage?): PlayableFile? {
        checkIsActive()
        // A null link returns null before storing anything, though cancellation was already
        // checked.
        link ?: return null
        return PlayableFile(storage.storeFile(cacheKey), link.url.toHttpUrl(), link.timestamp)
    }
}

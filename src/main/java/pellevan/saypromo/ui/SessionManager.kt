/*
 * Turns an optional external page into a CacheRequest, or null when no page is given.
 */
package pellevan.saypromo.ui

import okhttp3.HttpUrl.Companion.toHttpUrl
import pellevan.saypromo.ui.RequestProvider
import pellevan.shared.util.checkIsActive

class SessionManager(private val dependencies: RequestProvider) {
    suspend fun loadFile(cacheKey: String, link: ExternalPage?): CacheRequest? {
        checkIsActive()
        link ?: return null
        // storeFile runs before the URL is parsed, so a malformed URL throws after the file is
        // stored.
        return CacheRequest(dependencies.playableFileCache.storeFile(cacheKey), link.url.toHttpUrl(), link.size)
    }
}

/*
 * send picks the video and end card out of the creatives and queues one cache request for each
 * creative that is present, plus the external page. It reserves their declared sizes together from
 * the space guard, then copies each url's stream into its file. It returns the files with the
 * parsed tracking urls.
 */
package pellevan.saypromo.ui

import java.io.File
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import pellevan.saypromo.HttpClientHolder
import pellevan.shared.util.checkIsActive

/**
 * Downloads a parsed ad's creatives (video, playable page, store page) into the creative cache,
 * named by placement, within the disk space guard, and gives the loaded ad.
 */
internal class ImpressionSender(private val component: HttpClientHolder) {
    suspend fun send(promo: ParsedPromo, placement: String): PromoResult {
        val cache = component.playableFileCache()
        val video = when (val creative = promo.creatives) {
            is VideoAndHtmlCreative -> creative.videoCreative
            is VideoOnlyCreative -> creative.videoCreative
            else -> null
        }
        val endCard = when (val creative = promo.creatives) {
            is VideoAndHtmlCreative -> creative.endCard
            is HtmlOnlyCreative -> creative.endCard
            else -> null
        }
        // Each entry pairs a request with its declared size; absent creatives add nothing, so an
        // ad with none reserves 0 bytes.
        val downloads = mutableListOf<Pair<CacheRequest, Long>>()
        val videoFile = video?.let { cache.videoFile(placement).also { file -> downloads += download(file, it.url, it.size) } }
        val playableFile = endCard?.let { cache.playableFile(placement).also { file -> downloads += download(file, it.url, it.size) } }
        val storeFile = promo.externalPage?.let { cache.storeFile(placement).also { file -> downloads += download(file, it.url, it.size) } }

        // Reserves the total before any copy, e.g. a 4000000-byte video plus a 500000-byte page
        // asks for 4500000 bytes.
        component.spaceGuard.use(downloads.sumOf { it.second }) { spender ->
            for ((file, _) in downloads) {
                // A cancelled load stops before its next file.
                checkIsActive()
                component.streamOperations.copy(file.file, component.urlFetcher.openSource(file.url), spender)
            }
        }
        // toHttpUrl throws on a malformed tracking url, failing the load after the downloads.
        return AdRequestInfo(
            promo,
            promo.trackLoadUrl.toHttpUrl(),
            promo.trackImpressionUrl.toHttpUrl(),
            promo.trackClickUrl.toHttpUrl(),
            promo.trackCloseUrl.toHttpUrl(),
            promo.trackEventUrl.toHttpUrl(),
            promo.trackErrorUrl.toHttpUrl(),
            videoFile,
            playableFile,
            storeFile,
        )
    }

    /**
     * toHttpUrl throws on a malformed url, and this runs while the list is built, so a bad
     * creative url fails send before any space is reserved.
     */
    private fun download(file: File, url: String, size: Long) = CacheRequest(file, url.toHttpUrl(), 0L) to size
}

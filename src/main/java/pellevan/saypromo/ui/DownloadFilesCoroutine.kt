/*
 * Downloads the requested files one at a time in list order. For each entry it checks for
 * cancellation, reports a load event with the URL to the network layer, then copies the fetched
 * stream into the target file while charging the given quota spender.
 */
package pellevan.saypromo.ui

import pellevan.saypromo.HttpClientHolder
import pellevan.shared.util.asString
import pellevan.shared.util.checkIsActive

internal class DownloadFilesCoroutine(
    val files: List<CacheRequest>,
    val state: HttpClientHolder,
    val request: PlacementRequest,
) {
    suspend fun run(spender: QuotaSpender) {
        for (it in files) {
            // Checked before each file, so a cancelled job does not start the next download.
            checkIsActive()
            state.network.sendEvent(
                request,
                "request_load_file",
                it.url.asString
            )
            val source = state.urlFetcher.openSource(it.url)

            // use closes the source after copying, even when the copy throws.
            source.use { source ->
                state.streamOperations.copy(
                    it.file,
                    source,
                    spender
                )
            }
        }
    }
}

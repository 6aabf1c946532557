package pellevan.saypromo.ui

import pellevan.shared.util.asString
import pellevan.shared.util.checkIsActive

internal class DownloadFilesCoroutine(
    val files: List<CacheRequest>,
    val state: AdCache,
    val request: PlacementRequest,
) {
    /**
     * Files download one at a time in list order; cancellation is checked before each request.
     */
    suspend fun run(spender: QuotaSpender) {
        for (it in files) {
            checkIsActive()
            state.services.tracker().sendEventWithExtra(
                request,
                "request_load_file",
                it.url.asString
            )
            val source = state.services.urlFetcher().openSource(it.url)

            // use closes the source even when the write throws.
            source.use { source ->
                state.services.streamOperations.writeSource(
                    it.file,
                    source,
                    spender
                )
            }
        }
    }
}

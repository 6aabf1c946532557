package pellevan.saypromo.ui

import pellevan.saypromo.HttpClientHolder
import pellevan.shared.util.checkIsActive

internal class AdCache(
    dependencies: HttpClientHolder,
) : CacheDependencies by dependencies {
    suspend fun cache(
        request: PlacementRequest,
        toCache: PartSource,
        context: ExtraPart,
    ) {
        checkIsActive()
        val parts = partCollector.collectParts(toCache, context)
        // Space is requested once for the summed size of all parts; an empty part list asks for 0
        // bytes.
        val requiredBytes = parts.sumOf { it.size }
        spaceGuard.runWithSpace(requiredBytes, DownloadFilesCoroutine(parts, this, request))
    }
}

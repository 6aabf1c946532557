/*
 * Fetches URLs through the shared HTTP loader, either reading the body as UTF-8 text, opening it
 * as a Source, or closing it at once to prefetch.
 */
package pellevan.saypromo.ui

import okhttp3.HttpUrl
import okio.BufferedSource
import okio.GzipSource
import okio.Source
import pellevan.saypromo.HttpClientHolder
import pellevan.shared.util.checkIsActive

internal class UrlFetcher(provider: HttpClientHolder) : UrlFetcherDependencies by provider {
    suspend fun fetchText(url: HttpUrl): String = httpLoader.fetchStream(url)
        .use { it.readText() }

    suspend fun openSource(url: HttpUrl): Source {
        // A .gz ending on the full URL string, query included, selects gzip decompression.
        return httpLoader.fetchStream(url).let { if (url.toString().endsWith(".gz")) GzipSource(it) else it }
    }

    suspend fun prefetch(url: HttpUrl) {
        httpLoader.fetchStream(url).close()
    }

    suspend fun BufferedSource.readText(): String {
        checkIsActive()
        val text = readString(Charsets.UTF_8)
        return text
    }
}

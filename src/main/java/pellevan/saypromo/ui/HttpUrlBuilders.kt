/*
 * Sets, on the builder, the first query parameter of originalUrl whose value equals searchKey to
 * new.
 */
package pellevan.saypromo.ui

import okhttp3.HttpUrl

internal object HttpUrlBuilders {
    @JvmStatic
    fun HttpUrl.Builder.addQueryParameterIfFound(
        originalUrl: HttpUrl,
        searchKey: String,
        new: String?
    ): HttpUrl.Builder {
        if (new == null) return this
        // With ?a=1&b=key and searchKey key, b becomes new.
        originalUrl.queryParameterNames
            .firstOrNull { name -> originalUrl.queryParameterValues(name).find { it == searchKey } != null }
            ?.let { return setQueryParameter(it, new) }
        return this
    }
}

/*
 * Runs OkHttp requests with a client from the holder, turning transport failures into NoInternet
 * and non-2xx or bodyless responses into Server errors; fetchStream builds a GET and returns the
 * open body source.
 */
package pellevan.saypromo.ui

import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response
import okio.BufferedSource
import pellevan.saypromo.HttpClientHolder
import pellevan.saypromo.SayPromoThrowable
import pellevan.shared.util.checkIsActive
import pellevan.shared.util.throwIfCancel

internal class HttpFetcher(clientHolder: HttpClientHolder) : HttpFetch, HttpClientProvider by clientHolder {
    override suspend fun executeRequest(request: Request): Response {
        checkIsActive()
        return try {
            val call = getClient().newCall(request)
            checkIsActive()
            call.execute()
        } catch (error: Throwable) {
            // Each caught error goes through throwIfCancel first, and whatever it lets pass is
            // rethrown as NoInternet.
            error.throwIfCancel()
            throw SayPromoThrowable.NoInternet(error)
        }
    }

    override suspend fun fetchStream(url: HttpUrl): BufferedSource {
        checkIsActive()
        val request = Request.Builder().get().url(url).build()
        val response = executeRequest(request)
        val body = response.body
        if (body == null || response.code !in 200..299) {
            try {
                response.close()
            } catch (ignored: Throwable) {
            }
            throw SayPromoThrowable.Server("Code: ${response.code}, message: ${response.message}")
        }
        // The response stays open, so whoever reads this source must close it.
        return body.source()
    }
}

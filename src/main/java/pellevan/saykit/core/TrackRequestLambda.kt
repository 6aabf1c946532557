/*
 * Sends a fire-and-forget GET to a catalogue tracking URL and closes the result without reading
 * it. Every failure is logged and reported as an sk_exception analytics event carrying the URL
 * string and the message. Only NetworkError is also recorded to Crashlytics. Nothing is rethrown,
 * so callers never see the error.
 */
package pellevan.saykit.core

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import okhttp3.HttpUrl
import okhttp3.Request
import pellevan.saykit.util.NetworkError

internal class TrackRequestLambda(
    private val owner: SayCatalogueAdapter,
    private val url: HttpUrl,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val str = "[SayCatalogueManager][sendRequest] url=$url"
        ServiceLocator.logger.value.debug(str)
        try {
            val build = Request.Builder().url(url).get().build()

            // The second argument is 5, taken as whole seconds from a five-second duration.
            HttpClient.execute(build, 5.seconds.inWholeSeconds).close()
        } catch (e: Throwable) {
            ServiceLocator.logger.value.logThrowable(str, e)
            ServiceLocator.analytics.value.track("sk_exception", extra = str, extra2 = e.message)
            if (e is NetworkError) {
                Firebase.crashlytics.recordException(e)
            }
        }
    }
}

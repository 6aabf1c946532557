package pellevan.saykit.core

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import okhttp3.HttpUrl
import okhttp3.Request
import pellevan.saykit.util.NetworkError

class TrackRequestLambda(
    private val owner: SayCatalogueAdapter,
    private val url: HttpUrl,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val str = "[SayCatalogueManager][sendRequest] url=$url"
        owner.host.logger.debug(str)
        try {
            val client = owner.host.httpClient
            val build = Request.Builder().url(url).get().build()

            // Only success or failure matters, so the response is closed at once; the timeout is
            // five whole seconds.
            client.execute2(build, 5.seconds.inWholeSeconds).close()
        } catch (e: Throwable) {
            owner.host.logger.logThrowable(str, e)
            owner.host.dataStore.logEvent("sk_exception", extra = str, extra2 = e.message)
            // Only NetworkError is also reported to Crashlytics.
            if (e is NetworkError) {
                Firebase.crashlytics.recordException(e)
            }
        }
    }
}

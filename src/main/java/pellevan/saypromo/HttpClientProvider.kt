package pellevan.saypromo

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * Each call builds a new OkHttpClient, so pools are not shared between calls.
 */
class HttpClientProvider(
    private val component: Component
) : () -> OkHttpClient
{
    // Only the whole call is limited; 0 turns the connect, read and write timeouts off.
    override fun invoke(): OkHttpClient = OkHttpClient.Builder()
        .callTimeout(40L, TimeUnit.SECONDS)
        .connectTimeout(0L, TimeUnit.SECONDS)
        .readTimeout(0L, TimeUnit.SECONDS)
        .writeTimeout(0L, TimeUnit.SECONDS)
        .build()
}

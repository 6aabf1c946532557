/*
 * Prefetches queued URLs one by one in FIFO order on a loop launched at construction, which polls
 * every pollDelay while the queue is empty and has no exit of its own.
 */
package pellevan.saypromo.ui

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.HttpUrl
import pellevan.saypromo.HttpClientHolder
import pellevan.shared.util.ignoreErrorCoroutineContext
import pellevan.shared.util.throwIfCancel
import java.util.LinkedList

internal class RequestQueue(provider: HttpClientHolder) : RequestQueueDependencies by provider {
    private val pending = LinkedList<HttpUrl>()

    init {
        scope.launch(dispatchers.ioContext + ignoreErrorCoroutineContext) {
            while (true) {
                // Same monitor as the @Synchronized enqueue, so the LinkedList is never touched
                // concurrently.
                val next = synchronized(this@RequestQueue) {
                    pending.removeFirstOrNull()
                }

                if (next == null) {
                    delay(ApiConstants.pollDelay)
                    continue
                }

                prefetchSafely(next)
            }
        }
    }

    // Failures are swallowed unless they signal cancellation.
    private suspend fun prefetchSafely(url: HttpUrl) {
        try {
            fetcher.prefetch(url)
        } catch (e: Throwable) {
            // Cancellation is rethrown so the loop stops with its scope; other errors skip that
            // URL.
            e.throwIfCancel()
        }
    }

    @Synchronized
    fun enqueue(url: HttpUrl) {
        pending.add(url)
    }
}

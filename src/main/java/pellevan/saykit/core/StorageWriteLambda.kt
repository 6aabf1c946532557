/*
 * Sends the entry to the storage's interactor inside NonCancellable, so the request runs to
 * completion even if the calling coroutine is cancelled.
 */
package pellevan.saykit.core

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class StorageWriteLambda(
    private val storage: LiveUpdatesManager,
    private val entry: InterstitialLoadType
) {
    suspend operator fun invoke() {
        val interactor = storage.interactor
        withContext(NonCancellable) {
            interactor.request(entry)
        }
    }
}

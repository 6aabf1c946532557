/*
 * Stops a banner's two jobs, then destroys its ad wrapper on the main dispatcher.
 */
package pellevan.saykit.core

import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

internal class ShutdownCoroutine(
    val firstJob: Job,
    val secondJob: Job,
    val component: AdBannerManager,
    val manager: MaxAdWrapper,
) {
    suspend fun run(): Unit {
        // cancel only requests cancellation and does not wait, so both jobs may still be finishing
        // when destroy runs.
        firstJob.cancel()
        secondJob.cancel()
        withContext(ServiceLocator.dispatchers.value.getMainDispatcher()) {
            manager.destroy()
        }
    }
}

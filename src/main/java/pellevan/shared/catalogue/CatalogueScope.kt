/*
 * Provides a coroutine scope whose context is only a SupervisorJob, so one failing child does not
 * cancel its siblings.
 */
package pellevan.shared.catalogue

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

internal class CatalogueScope : CoroutineScope {
    private val job: CompletableJob = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = job
}

/*
 * Starts a coroutine from suspend code and returns its Job at once. Because the scope reuses the
 * caller's Job, the new coroutine is a child of the caller and is cancelled with it.
 */
package pellevan.saykit.core

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal object CoroutineLauncher {
    // Launches in a new scope built from the calling coroutine's context
    suspend fun launchInScope(
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit,
        start: CoroutineStart = CoroutineStart.DEFAULT,
    ): Job = CoroutineScope(coroutineContext).launch(context, start, block)
}

/*
 * Builds the default scope and offers reusable versus final cancellation.
 */
package pellevan.shared.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren

import pellevan.shared.catalogue.CatalogueScope

fun DefaultCoroutineScope(): CoroutineScope = CatalogueScope()

/**
 * Cancels only child jobs and leaves the scope's own job active, unlike destroy.
 */
fun CoroutineScope.clear() = coroutineContext.cancelChildren()

fun CoroutineScope.destroy() = cancel()

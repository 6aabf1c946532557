/*
 * Function object that asks its source for a logic dispatcher on each invocation.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineDispatcher

internal class StateSupplier(
  private val source: CoroutineDispatchers
) : () -> CoroutineDispatcher {

  override fun invoke(): CoroutineDispatcher =
    source.createLogicDispatcher()
}

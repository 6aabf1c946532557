/*
 * Each invocation creates a new LoggerRegistry from the shared Component it was given.
 */
package pellevan.saypromo

import pellevan.saypromo.ui.LoggerRegistry

internal class LoggerRegistryProvider(
    private val component: Component
) : () -> LoggerRegistry
{
    override fun invoke(): LoggerRegistry = LoggerRegistry(
        component,
    )
}

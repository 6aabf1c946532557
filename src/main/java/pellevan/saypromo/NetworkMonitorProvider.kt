/*
 * Supplies a fresh NetworkMonitor built around the shared Component on each invocation.
 */
package pellevan.saypromo

import pellevan.saypromo.ui.NetworkMonitor

internal class NetworkMonitorProvider(
    private val component: Component
) : () -> NetworkMonitor
{
    override fun invoke(): NetworkMonitor = NetworkMonitor(
        component,
    )
}

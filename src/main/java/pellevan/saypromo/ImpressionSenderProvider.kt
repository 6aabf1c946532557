/*
 * Supplies a fresh ImpressionSender built around the shared Component on each invocation.
 */
package pellevan.saypromo

import pellevan.saypromo.ui.ImpressionSender

internal class ImpressionSenderProvider(
    private val component: Component
) : () -> ImpressionSender
{
    override fun invoke(): ImpressionSender = ImpressionSender(
        component,
    )
}

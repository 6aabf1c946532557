/*
 * Each invocation builds a fresh StateMachine from the shared Component.
 */
package pellevan.saypromo

import pellevan.saypromo.ui.StateMachine

class StateMachineProvider(
    private val component: Component
) : () -> StateMachine
{
    override fun invoke(): StateMachine = StateMachine(
        component,
    )
}

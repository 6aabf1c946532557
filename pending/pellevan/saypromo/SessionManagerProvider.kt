package pellevan.saypromo

import pellevan.saypromo.ui.SessionManager

/**
 * Each call builds a new SessionManager bound to the given component.
 */
class SessionManagerProvider(
    private val component: Component
) : () -> SessionManager
{
    override fun invoke(): SessionManager = SessionManager(
        component = component,
    )
}

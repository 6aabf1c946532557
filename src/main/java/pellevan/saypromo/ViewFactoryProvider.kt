/*
 * Stateless singleton that returns a new ViewFactory per call.
 */
package pellevan.saypromo

import pellevan.saypromo.ui.ViewFactory

object ViewFactoryProvider : () -> ViewFactory
{
    override fun invoke(): ViewFactory = ViewFactory()
}

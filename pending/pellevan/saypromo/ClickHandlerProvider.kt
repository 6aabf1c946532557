package pellevan.saypromo

import pellevan.saypromo.ui.ClickHandler

/**
 * Each call returns a new ClickHandler; nothing is cached here.
 */
object ClickHandlerProvider : () -> ClickHandler
{
    override fun invoke(): ClickHandler = ClickHandler()
}

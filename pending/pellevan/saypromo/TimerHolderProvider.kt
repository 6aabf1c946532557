package pellevan.saypromo

import pellevan.saypromo.ui.TimerHolder

/**
 * Each call returns a new TimerHolder; nothing is cached here.
 */
object TimerHolderProvider : () -> TimerHolder
{
    override fun invoke(): TimerHolder = TimerHolder()
}

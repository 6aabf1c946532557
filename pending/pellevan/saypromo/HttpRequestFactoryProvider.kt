package pellevan.saypromo

import pellevan.saypromo.ui.HttpRequestFactory

/**
 * Each call returns a new HttpRequestFactory; nothing is cached here.
 */
object HttpRequestFactoryProvider : () -> HttpRequestFactory
{
    override fun invoke(): HttpRequestFactory = HttpRequestFactory()
}

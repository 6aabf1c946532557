package pellevan.saypromo

import pellevan.saypromo.ui.ResponseParser

/**
 * Each call returns a new ResponseParser; nothing is cached here.
 */
object ResponseParserProvider : () -> ResponseParser
{
    override fun invoke(): ResponseParser = ResponseParser()
}

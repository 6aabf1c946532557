/*
 * Stateless singleton that returns a new DateTimeFormatter per call.
 */
package pellevan.saypromo

import pellevan.shared.common.DateTimeFormatter

object DateTimeFormatterProvider : () -> DateTimeFormatter
{
    override fun invoke(): DateTimeFormatter = DateTimeFormatter()
}

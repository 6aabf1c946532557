/*
 * Zero-argument factory that returns a new DateTimeFormatter on every call.
 */
package pellevan.saykit.core

import pellevan.shared.common.DateTimeFormatter

object DateTimeFormatterFactory : () -> DateTimeFormatter {
    override fun invoke(): DateTimeFormatter {
        return DateTimeFormatter()
    }
}

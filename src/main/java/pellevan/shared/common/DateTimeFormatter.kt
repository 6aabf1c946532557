package pellevan.shared.common

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.time.Duration

/**
 * Formats a time since the epoch as local "yyyy-MM-dd HH:mm:ss".
 */
class DateTimeFormatter {
    /**
     * A new formatter on each call, because SimpleDateFormat is not thread-safe.
     */
    @JvmName("format_LRDsOJo")
    fun format(duration: Duration): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(duration.inWholeMilliseconds))
}

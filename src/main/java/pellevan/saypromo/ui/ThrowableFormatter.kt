/*
 * Flattens a throwable and its cause chain into one line, with each entry being the simple class
 * name plus any non-blank message, joined by " | ".
 */
package pellevan.saypromo.ui

import kotlin.text.substringAfterLast
import pellevan.shared.util.trimOrNullIfBlank

/** The throwable and its causes in one line. */
internal fun Throwable.formatThrowable() = ThrowableFormatter.formatThrowable(this)

internal object ThrowableFormatter {

    fun formatThrowable(caused: Throwable) = buildString {
        appendThrowable(this, true, caused)
    }

    fun appendThrowable(builder: StringBuilder, isFirst: Boolean, throwable: Throwable): StringBuilder = builder.apply {
        if (!isFirst) {
            append(" | ")
        }
        // Keeps only the text after the last dot, so java.io.IOException becomes IOException.
        append(throwable.javaClass.name.substringAfterLast("."))

        throwable.message.trimOrNullIfBlank()?.let {
            append(": ").append(it)
        }

        // Each cause is appended recursively with isFirst false, giving output such as
        // RuntimeException: boom | IOException.
        throwable.cause?.let { t ->
            appendThrowable(this, false, t)
        }
    }
}

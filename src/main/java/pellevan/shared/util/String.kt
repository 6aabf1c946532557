package pellevan.shared.util

/** The trimmed text, or null when it is null or blank. */
fun String?.trimOrNullIfBlank(): String? = this?.trim()?.takeIf { it.isNotEmpty() }

/**
 * The property form. "  ab " gives "ab", and "   " gives null.
 */
val String?.trimOrNullIfBlank: String?
    get() = trimOrNullIfBlank()

/** The trimmed text, or empty when it is null. */
fun String?.trimOrEmpty(): String = this?.trim() ?: ""

/**
 * Unlike trimOrEmpty, this keeps surrounding spaces.
 */
val String?.orEmpty: String
    get() = this ?: ""

/** True when the text is null or empty. */
fun String?.isEmpty(): Boolean = this == null || length == 0

fun emptyString(): String = ""

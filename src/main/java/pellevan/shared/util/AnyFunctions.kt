package pellevan.shared.util

/** The function form of asString. */
fun Any?.getAsString(): String = toString()

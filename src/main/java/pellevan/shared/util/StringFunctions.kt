package pellevan.shared.util

/** The function form of orEmpty. */
fun String?.getOrEmpty(): String = this ?: ""

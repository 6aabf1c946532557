/*
 * Wraps a nullable-string callback, passing it each input trimmed, or null when blank.
 */
package pellevan.saykit.core

import pellevan.shared.util.trimOrNullIfBlank

internal class TrimmedStringCallback(
    val callback: (String?) -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) {
        callback(it.trimOrNullIfBlank)
    }
}

/*
 * Wraps a nullable-string callback so that every token passes through trimOrNullIfBlank first.
 */
package pellevan.saykit.core

import pellevan.shared.util.trimOrNullIfBlank

internal class TrimmedStringCallback2(
    private val callback: (String?) -> Unit,
) : (String) -> Unit {
    override fun invoke(token: String) {
        callback(token.trimOrNullIfBlank)
    }
}

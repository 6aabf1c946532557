/*
 * Opens the support page for the key, passing the value trimmed, or null when blank.
 */
package pellevan.saykit.core

import pellevan.shared.util.trimOrNullIfBlank

internal class TokenRegistrar(
    val key: String,
    val value: String?,
) {
    suspend operator fun invoke() {
        ServiceLocator.supportPageOpener.value.open(key, value.trimOrNullIfBlank)
    }
}

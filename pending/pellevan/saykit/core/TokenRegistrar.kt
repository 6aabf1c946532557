package pellevan.saykit.core

import pellevan.shared.util.trimOrNullIfBlank

private class TokenRegistrar(
    val key: String,
    val value: String,
) {
    /**
     * A blank value is passed on as null.
     */
    suspend operator fun invoke() {
        (supportPageOpenerLazy.value as SupportPageOpener).open(key, value.trimOrNullIfBlank)
    }
}

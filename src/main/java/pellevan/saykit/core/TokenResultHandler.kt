package pellevan.saykit.core

/**
 * Hands the token a successful token request returned (null when there is none) to [handler].
 */
internal class TokenResultHandler(private val handler: (String?) -> Unit) : (Any?) -> Unit {
    /**
     * A non-String result throws ClassCastException; null passes through as null.
     */
    override fun invoke(result: Any?) = handler(result as String?)
}

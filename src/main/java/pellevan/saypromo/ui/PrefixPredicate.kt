/*
 * Matches names starting with the given prefix; an empty prefix matches every name.
 */
package pellevan.saypromo.ui

internal class PrefixPredicate(private val prefix: String): (String) -> Boolean {
    override fun invoke(name: String): Boolean = name.startsWith(prefix)
}

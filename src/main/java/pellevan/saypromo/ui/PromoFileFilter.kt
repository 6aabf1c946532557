/*
 * Matches only the exact names SayPromo and SPCache, not names that merely start with them.
 */
package pellevan.saypromo.ui

internal object PromoFileFilter: (String) -> Boolean {
    override fun invoke(name: String): Boolean = name == "SayPromo" || name == "SPCache"
}

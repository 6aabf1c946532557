/*
 * Matches the exact name SayPromo only; SPCache names are not matched.
 */
package pellevan.saypromo.ui

internal object SayPromoNameFilter: (String) -> Boolean {
    override fun invoke(name: String): Boolean = name == "SayPromo"
}

/*
 * Tests whether another LocalizedText2 has the same code as response.
 */
package pellevan.saykit.core

class StatusMatchPredicate(val response: LocalizedText2) : Function1<LocalizedText2, Boolean> {
    override fun invoke(other: LocalizedText2): Boolean = other.code == response.code
}

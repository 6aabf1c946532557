/*
 * Tests whether another SkipConfig has the same group as skip.
 */
package pellevan.saykit.core

class GroupMatchPredicate(val skip: SkipConfig) : Function1<SkipConfig, Boolean> {
    override fun invoke(other: SkipConfig): Boolean = other.group == skip.group
}

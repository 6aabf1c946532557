/*
 * Matches placements by place; any other argument, null included, makes the cast throw.
 */
package pellevan.saykit.core

internal class PlaceEqualityPredicate(private val target: PlacementInfo) : (Any?) -> Boolean {
    override fun invoke(other: Any?): Boolean =
        (other as PlacementInfo).place == target.place
}

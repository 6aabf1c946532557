/*
 * Object acting as a function that returns a new EmptyMarker on each call.
 */
package pellevan.saykit.core

object EmptyMarkerFactory : () -> EmptyMarker {
    override fun invoke(): EmptyMarker {
        return EmptyMarker()
    }
}

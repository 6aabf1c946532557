/*
 * Function object that builds a new EmptyMarker on every call.
 */
package pellevan.saykit.core

internal object EmptyMarkerProvider : () -> EmptyMarker {
    override fun invoke(): EmptyMarker = EmptyMarker()
}

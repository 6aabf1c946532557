/*
 * Each call returns a new EmptyMarker and keeps no shared instance.
 */
package pellevan.saykit.core

internal object ImpressionValidatorFactory : () -> EmptyMarker {
    override fun invoke(): EmptyMarker {
        return EmptyMarker()
    }
}

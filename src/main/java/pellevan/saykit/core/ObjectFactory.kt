/*
 * Function object returning a fresh EmptyMarker on every invocation.
 */
package pellevan.saykit.core

internal object ObjectFactory : () -> EmptyMarker {
    override fun invoke(): EmptyMarker {
        return EmptyMarker()
    }
}

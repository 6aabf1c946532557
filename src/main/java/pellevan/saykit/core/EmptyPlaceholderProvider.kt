/*
 * Supplies a new EmptyPlaceholder instance every time it is invoked.
 */
package pellevan.saykit.core

internal object EmptyPlaceholderProvider : () -> EmptyPlaceholder {
    override fun invoke(): EmptyPlaceholder = EmptyPlaceholder()
}

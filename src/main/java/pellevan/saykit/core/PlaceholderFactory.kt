/*
 * Returns a newly constructed Placeholder on every invocation, taking no dependencies.
 */
package pellevan.saykit.core

internal object PlaceholderFactory : () -> Placeholder {
    override fun invoke(): Placeholder {
        return Placeholder()
    }
}

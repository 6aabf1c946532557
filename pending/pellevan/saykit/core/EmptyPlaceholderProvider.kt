package pellevan.saykit.core

/**
 * Returns a new EmptyPlaceholder on every call.
 */
internal object EmptyPlaceholderProvider : () -> Placeholder {
    override fun invoke(): Placeholder = EmptyPlaceholder()
}

/*
 * Does nothing when invoked; it is the action handed to BackPressedCallback.
 */
package pellevan.shared.catalogue

internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}

/*
 * Does nothing when invoked; reset assigns it to onClose so that no activity is closed.
 */
package pellevan.shared.catalogue

internal object NoOpUnitAction : () -> Unit {
    override fun invoke() {
    }
}

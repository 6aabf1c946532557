/*
 * Ignores the package name; reset assigns it to onEvent so store links stop opening.
 */
package pellevan.shared.catalogue

internal object NoOpStringAction : (String) -> Unit {
    override fun invoke(p0: String) {
    }
}

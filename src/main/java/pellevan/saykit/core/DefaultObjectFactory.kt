/*
 * Returns a new LoaderDialog on each call; no instance is cached.
 */
package pellevan.saykit.core

internal object DefaultObjectFactory : () -> LoaderDialog {
    override fun invoke() = LoaderDialog()
}

/*
 * Each call creates a new FileWriter with no constructor arguments.
 */
package pellevan.saykit.core

internal object UtilFactory : () -> FileWriter {
    override fun invoke() = FileWriter()
}

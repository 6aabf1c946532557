/*
 * Each call returns a new Stub, and the companion keeps one factory.
 */
package pellevan.saykit.core

internal class ProviderFactory : () -> Any {
    override fun invoke(): Stub {
        return Stub()
    }

    companion object {
        val instance = ProviderFactory()
    }
}

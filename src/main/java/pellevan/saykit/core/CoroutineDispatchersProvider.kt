/*
 * Returns a newly constructed CoroutineDispatchers on every invocation.
 */
package pellevan.saykit.core

object CoroutineDispatchersProvider : () -> CoroutineDispatchers {
    override fun invoke(): CoroutineDispatchers {
        return CoroutineDispatchers()
    }
}

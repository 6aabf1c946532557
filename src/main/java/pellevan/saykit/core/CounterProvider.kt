/*
 * Factory that builds a fresh Counter on every call, with no sharing.
 */
package pellevan.saykit.core

internal object CounterProvider : () -> Counter {
    override fun invoke() = Counter()
}

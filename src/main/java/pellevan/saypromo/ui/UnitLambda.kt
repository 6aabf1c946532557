/*
 * A shared no-op function object for any () -> Unit parameter.
 */
package pellevan.saypromo.ui

internal object UnitLambda : () -> Unit {
    override fun invoke() = Unit
}

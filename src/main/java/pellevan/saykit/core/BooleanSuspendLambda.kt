/*
 * A suspending identity function that returns its Boolean argument unchanged.
 */
package pellevan.saykit.core

class BooleanSuspendLambda : suspend (Boolean) -> Boolean {
    override suspend fun invoke(waitForInit: Boolean): Boolean {
        return waitForInit
    }
}

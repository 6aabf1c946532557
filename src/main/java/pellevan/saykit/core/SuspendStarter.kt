/*
 * Suspending entry point that only runs AdsManager's init routine.
 */
package pellevan.saykit.core

internal object SuspendStarter {
    suspend fun run() {
        AdsManager.runInitRoutine()
    }
}

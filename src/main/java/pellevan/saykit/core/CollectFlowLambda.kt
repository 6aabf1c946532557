/*
 * Suspends while collecting update-dialog clicks, passing each one to a collector bound to the
 * coordinator.
 */
package pellevan.saykit.core

internal class CollectFlowLambda(
    private val coordinator: AppUpdateManager,
) {
    suspend operator fun invoke() =
        ServiceLocator.appUpdateDialogManager.value.clicks.collect(AppUpdateClickCollector(coordinator))
}

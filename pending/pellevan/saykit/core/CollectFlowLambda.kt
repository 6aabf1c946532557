package pellevan.saykit.core

internal class CollectFlowLambda(
    private val coordinator: AppUpdateManager,
) {
    suspend operator fun invoke() =
        coordinator.host.appUpdateDialogManager.dismissEvents.collect(DismissEventCollector(coordinator))
}

package pellevan.shared.catalogue

internal object InvokeEventAction : (String) -> Unit {
    override fun invoke(p1: String) {
        // Reads the callback at call time, so events reach whatever activity is attached now.
        CatalogueController.onEvent.invoke(p1)
    }
}

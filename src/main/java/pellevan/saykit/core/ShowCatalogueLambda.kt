package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope
import pellevan.shared.platform.CatalogueManager

class ShowCatalogueLambda internal constructor(
    private val owner: SayCatalogueAdapter,
    private val catalogueId: String,
    private val source: String?,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Opens the catalogue with the application context; the scope argument is never used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        CatalogueManager.show(ServiceLocator.application, catalogueId, source)
    }
}

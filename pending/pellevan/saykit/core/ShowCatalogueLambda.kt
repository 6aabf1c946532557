package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope
import pellevan.shared.platform.CatalogueManager

class ShowCatalogueLambda(
    private val owner: SayCatalogueAdapter,
    private val catalogueId: String,
    private val source: String,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Opens the catalogue with the launcher's context; the scope argument is never used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val launcher = owner.host.catalogueLauncher
        CatalogueManager.show(launcher.context.context, catalogueId, source)
    }
}

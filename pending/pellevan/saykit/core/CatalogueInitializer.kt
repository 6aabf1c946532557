package pellevan.saykit.core

import okhttp3.HttpUrl
import pellevan.shared.platform.CatalogueManager
import pellevan.shared.util.asString

class CatalogueInitializer(
    private val owner: SayCatalogueAdapter,
    private val url: HttpUrl,
    private val testMode: Boolean
) {
    fun run() {
        val catalogueBridge = owner.host.getCatalogueBridge()
        // The URL is passed as a string, taking the context from the catalogue bridge.
        CatalogueManager.init(catalogueBridge.contextProvider.getContext(), url.asString, testMode)
    }
}

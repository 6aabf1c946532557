package pellevan.saykit.core

import okhttp3.HttpUrl
import pellevan.shared.platform.CatalogueManager
import pellevan.shared.util.asString

class CatalogueInitializer internal constructor(
    private val owner: SayCatalogueAdapter,
    private val url: HttpUrl,
    private val testMode: Boolean
) {
    fun run() {
        // The URL is passed as a string, taking the application context.
        CatalogueManager.init(ServiceLocator.application, url.asString, testMode)
    }
}

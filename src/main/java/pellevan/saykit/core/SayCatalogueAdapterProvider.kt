/*
 * Creates a new SayCatalogueAdapter on each call from the ServiceLocator's app dependencies.
 */
package pellevan.saykit.core

internal object SayCatalogueAdapterProvider : () -> SayCatalogueAdapter {
    override fun invoke(): SayCatalogueAdapter {
        val services = ServiceLocator.appDependencies.value as AppDependencies
        return SayCatalogueAdapter(services)
    }
}

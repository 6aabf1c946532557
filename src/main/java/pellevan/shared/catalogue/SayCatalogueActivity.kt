package pellevan.shared.catalogue

/**
 * The catalogue activity declared in the manifest.
 */
internal class SayCatalogueActivity : CatalogueActivity()

package pellevan.saypromo.ui

/** The variant UrlBuilder.selectVariant picks: AlternativeVariant for 1, else DefaultVariant. */
interface Variant

/**
 * Picked for any value other than 1.
 */
class DefaultVariant : Variant

class AlternativeVariant : Variant

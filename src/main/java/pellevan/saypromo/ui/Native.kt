/*
 * Store-button variant that also carries a title and an optional rating.
 */
package pellevan.saypromo.ui

internal data class Native(
    override val button: String,
    val title: String,
    val rating: String?,
) : StoreButton

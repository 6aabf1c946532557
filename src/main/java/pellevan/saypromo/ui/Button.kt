/*
 * Store-button variant that carries only the button text.
 */
package pellevan.saypromo.ui

internal data class Button(
    override val button: String
) : StoreButton

/*
 * Button and title text for a splash; unlike Button and Native, it is not a StoreButton.
 */
package pellevan.saypromo.ui

internal data class Splash(
    val button: String,
    val title: String,
)

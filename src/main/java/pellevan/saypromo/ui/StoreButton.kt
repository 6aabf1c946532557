package pellevan.saypromo.ui

/** A store button variant (Button, Native); every variant has its button text. */
internal interface StoreButton {
    /**
     * The text on the store button, present whatever the variant.
     */
    val button: String
}

package pellevan.saypromo

/**
 * Why a show ended without the ad being closed by the player.
 */
sealed class SayPromoAdShowError(val message: String) {
    /**
     * Its message is fixed, so toString prints Finished(Finished).
     */
    class Finished : SayPromoAdShowError("Finished")
    class Video(message: String) : SayPromoAdShowError(message)
    class Web(message: String) : SayPromoAdShowError(message)

    override fun toString(): String = "${javaClass.simpleName}($message)"
}

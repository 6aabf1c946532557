/*
 * Carries load and show failures as exceptions to throw and catch.
 */
package pellevan.saypromo

/**
 * The failures of loading and showing an ad, as exceptions.
 */
sealed class SayPromoThrowable(message: String?, cause: Throwable? = null) : Exception(message, cause) {
    /**
     * The wrapping kinds copy their cause's message, which can be null. The others take a text,
     * and NoSpace a fixed one.
     */
    class IoFile(cause: Throwable) : SayPromoThrowable(cause.message, cause)
    class IoServer(cause: Throwable) : SayPromoThrowable(cause.message, cause)
    class NoInternet(cause: Throwable) : SayPromoThrowable(cause.message, cause)
    class Parse(cause: Throwable) : SayPromoThrowable(cause.message, cause)
    class NoFill(message: String) : SayPromoThrowable(message)
    class Server(message: String) : SayPromoThrowable(message)
    class Video(message: String) : SayPromoThrowable(message)
    class Web(message: String) : SayPromoThrowable(message)
    class NoSpace : SayPromoThrowable("Not enough space")
}

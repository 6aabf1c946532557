package pellevan.saykit.util

/** A server answered with an error status or without a body. */
class NetworkError(message: String) : Exception(message)

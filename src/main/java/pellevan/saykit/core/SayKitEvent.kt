package pellevan.saykit.core

/**
 * The SDK's own diagnostic events: the place they come from is sent as extra, an error's message
 * as extra2.
 */
sealed class SayKitEvent(val name: String, val extra: String?, val extra2: String? = null) {
    /**
     * Example: Error("[Startup]", IOException("boom")) gives sk_exception, [Startup], boom; a null
     * message leaves extra2 null.
     */
    class Error(place: String, t: Throwable) : SayKitEvent("sk_exception", place, t.message)
    class Info(place: String) : SayKitEvent("sk_info", place)
    class Warning(place: String) : SayKitEvent("sk_warning", place)
}

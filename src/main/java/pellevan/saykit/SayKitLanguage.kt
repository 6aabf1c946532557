package pellevan.saykit

/**
 * The languages SayKit has messages for: the ISO code, and the number Unity's SystemLanguage
 * gives the language.
 */
enum class SayKitLanguage(val code: String, val unityCode: Int) {
    Arabic("ar", 1),
    Chinese("zh", 6),
    English("en", 10),
    French("fr", 14),
    German("de", 15),
    Hindi("hi", 43),
    Indonesian("id", 20),
    Italian("it", 21),
    Japanese("ja", 22),
    Korean("ko", 23),
    Polish("pl", 27),
    Portuguese("pt", 28),
    Russian("ru", 30),
    Spanish("es", 34),
    Thai("th", 36),
    Turkish("tr", 37),
    Ukrainian("uk", 38),
    Vietnamese("vi", 39);

    companion object {
        /**
         * Null for a Unity code not listed here.
         */
        fun create(unityCode: Int): SayKitLanguage? = entries.firstOrNull { it.unityCode == unityCode }

        /**
         * Only an exact match counts, so "EN" or "en-US" give null.
         */
        fun create(code: String): SayKitLanguage? = entries.firstOrNull { it.code == code }
    }
}

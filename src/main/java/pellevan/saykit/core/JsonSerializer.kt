package pellevan.saykit.core

import java.lang.reflect.Type

/**
 * Serializes event parameters to JSON text with the SDK's shared Gson.
 */
object JsonSerializer {
    /**
     * Gson serializes by typeOfSrc, not by src's runtime class, so the element types of a generic
     * value are kept.
     */
    fun toJson(src: Any?, typeOfSrc: Type): String = GsonProvider.gson.toJson(src, typeOfSrc)
}

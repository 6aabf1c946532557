/*
 * Builds a Gson instance whose custom adapters handle Bool, SayKitLanguage and DurationHolder.
 * Each call creates new adapter instances and a new Gson, so callers that keep one should cache
 * the result.
 */
package pellevan.saykit.core

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import pellevan.saykit.SayKitLanguage

object GsonProvider2 : Function0<Gson> {
    override fun invoke(): Gson {
        val boolFlagAdapter = BoolJsonAdapter()
        val languageAdapter = SayKitLanguageJsonAdapter()
        val durationHolderAdapter = DurationJsonAdapter()
        return GsonBuilder()
            .registerTypeAdapter(Bool::class.java, boolFlagAdapter)
            .registerTypeAdapter(SayKitLanguage::class.java, languageAdapter)
            .registerTypeAdapter(DurationHolder::class.java, durationHolderAdapter)
            .create()
    }
}

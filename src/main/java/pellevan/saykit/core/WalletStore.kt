package pellevan.saykit.core

import com.google.gson.reflect.TypeToken

/**
 * Serializes the SDK's saved state with the shared Gson instance.
 */
internal class WalletStore(val deps: AppDependencies) {
    val gsonProvider: JsonProvider get() = deps

    fun toJson(value: Any?): String = deps.gson.toJson(value)

    /**
     * typeToken.type keeps generic arguments, so a List<Foo> comes back holding Foo, not maps.
     */
    fun <T> fromJson(json: String, typeToken: TypeToken<T>): T = deps.gson.fromJson(json, typeToken.type)
}

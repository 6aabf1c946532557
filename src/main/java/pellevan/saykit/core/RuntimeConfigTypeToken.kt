package pellevan.saykit.core

import com.google.gson.reflect.TypeToken

/**
 * Anonymous subclass keeps the generic type RuntimeConfig at runtime, so Gson can deserialize into
 * it.
 */
internal class RuntimeConfigTypeToken : TypeToken<RuntimeConfig>()

package pellevan.saykit.core

import com.google.gson.Gson

/**
 * The shared Gson of the SDK, with the SDK's own type adapters.
 */
object GsonProvider {
    /**
     * Delegates to the locator, so every read returns the locator's instance.
     */
    @JvmStatic
    val gson: Gson by ServiceLocator.gson
}

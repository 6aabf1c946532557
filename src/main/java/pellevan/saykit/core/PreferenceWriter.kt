/*
 * Stores one integer under a key in ServiceLocator's shared preferences; apply saves
 * asynchronously.
 */
package pellevan.saykit.core

internal class PreferenceWriter(
    private val key: String,
    private val value: Int
) {
    fun write() {
        ServiceLocator.sharedPreferences.value
            .edit()
            .putInt(key, value)
            .apply()
    }
}

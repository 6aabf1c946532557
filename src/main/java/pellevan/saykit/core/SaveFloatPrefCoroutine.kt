/*
 * Writes one float to ServiceLocator's shared preferences when invoked; apply() updates memory at
 * once and writes to disk in the background.
 */
package pellevan.saykit.core

class SaveFloatPrefCoroutine(
    private val key: String,
    private val value: Float,
) : suspend () -> Unit {
    override suspend fun invoke() {
        ServiceLocator.sharedPreferences.value.edit().putFloat(key, value).apply()
    }
}

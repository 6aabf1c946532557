/*
 * Writes one string preference with SharedPreferences apply, which persists to disk
 * asynchronously.
 */
package pellevan.saykit.core

internal class PrefsStringWriteJob(
    private val key: String,
    private val value: String,
) {
    fun run() {
        LocalPrefsCache.prefs.edit()
            .putString(key, value).apply()
    }
}

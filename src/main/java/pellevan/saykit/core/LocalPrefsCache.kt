package pellevan.saykit.core

import android.content.SharedPreferences
import kotlinx.coroutines.launch

// In-memory copy of the shared preferences; writes are persisted one at a time in the background
internal object LocalPrefsCache {
    internal val prefs: SharedPreferences by ServiceLocator.sharedPreferences
    /**
     * Parallelism of one keeps background writes in launch order, so the last put wins on disk.
     */
    internal val dispatcher = ServiceLocator.dispatchers
        .value.getDefaultDispatcher()
        .limitedParallelism(1)
    /**
     * Loaded once from disk; later reads never touch SharedPreferences.
     */
    internal val cache: MutableMap<String, Any?> = prefs.all.toMutableMap()

    @Synchronized
    fun getInt(key: String): Int {
        // A missing key reads as zero; a value of another type under this key throws.
        return cache[key] as Int? ?: 0
    }

    @Synchronized
    fun putInt(key: String, value: Int) {
        cache[key] = value
        ServiceLocator.appScope.value.launch(dispatcher) {
            PreferenceWriter(key, value).write()
        }
    }

    @Synchronized
    fun getFloat(key: String): Float {
        // A missing key reads as zero.
        return cache[key] as Float? ?: 0.0f
    }

    @Synchronized
    fun putFloat(key: String, value: Float) {
        cache[key] = value
        ServiceLocator.appScope.value.launch(dispatcher) {
            saveFloatPref(key, value)
        }
    }

    // Writes one float to disk; the caller updates the cache first.
    suspend fun saveFloatPref(key: String, value: Float) {
        SaveFloatPrefCoroutine(key, value)()
    }

    @Synchronized
    fun getString(key: String): String {
        // A missing key reads as an empty string.
        return cache[key] as String? ?: ""
    }

    @Synchronized
    fun putString(key: String, value: String) {
        // The cache changes immediately, so reads see the value before it is written to disk.
        cache[key] = value
        ServiceLocator.appScope.value.launch(dispatcher) {
            PrefsStringWriteJob(key, value).run()
        }
    }
}

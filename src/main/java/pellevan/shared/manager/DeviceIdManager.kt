package pellevan.shared.manager

import android.content.Context
import java.util.UUID
import pellevan.shared.common.Md5Generator
import pellevan.shared.platform.SettingsProperty

/**
 * The device id, kept in the app's preferences across restarts. A new one is the MD5 of the
 * system's ANDROID_ID, or a random UUID when the system has none.
 */
class DeviceIdManager(private val dependencies: Dependencies) {
    interface Dependencies {
        val context: Context
        val md5Generator: Md5Generator
        val settingsProperty: SettingsProperty
    }

    /**
     * Lazy, so the preferences are opened on first use, not in the constructor.
     */
    private val preferences by lazy { dependencies.context.getSharedPreferences("pellevan_shared", Context.MODE_PRIVATE) }

    var value: String
        /**
         * The first read creates and stores the id, and later reads return the stored one.
         * Synchronized, so two first reads cannot make two ids.
         */
        @Synchronized get() = preferences.getString(KEY, null) ?: create().also { value = it }
        @Synchronized set(value) {
            // apply writes to disk in the background, while the preferences show the new value at
            // once.
            preferences.edit().putString(KEY, value).apply()
        }

    private fun create(): String {
        // Without an ANDROID_ID the id is a random UUID, so it changes if the preferences are
        // cleared.
        val androidId = dependencies.settingsProperty.get("android_id")
        return if (androidId != null) dependencies.md5Generator.generate(androidId) else UUID.randomUUID().toString()
    }

    private companion object {
        const val KEY = "device_id"
    }
}

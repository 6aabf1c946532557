package pellevan.shared.platform

import android.content.Context

/**
 * One named value of the system settings, or null.
 */
interface SettingsProperty {
    fun get(property: String): String?

    interface Dependencies {
        val context: Context
    }
}

/**
 * This is named like the interface, so callers write SettingsProperty(deps) as if calling a
 * constructor.
 */
fun SettingsProperty(dependencies: SettingsProperty.Dependencies): SettingsProperty = SecureSettingsProperty(dependencies)

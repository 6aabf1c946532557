package pellevan.saykit.core

import android.content.Context
import android.content.SharedPreferences

/**
 * Fetched on every call; prefs name and context both come from prefsHolder.
 */
internal object SharedPrefsProvider : () -> SharedPreferences {
    override fun invoke(): SharedPreferences {
        return ServiceLocator3.prefsHolder.value.let {
            // MODE_PRIVATE keeps the file readable only by this app.
            it.dependencies.context.getSharedPreferences(
                it.dependencies.prefsConfig.prefsName,
                Context.MODE_PRIVATE,
            )
        }
    }
}

/*
 * Opens the private SharedPreferences file named by the prefs holder, using that holder's context.
 * Each call looks the holder up again through ServiceLocator.
 */
package pellevan.saykit.core

import android.content.Context
import android.content.SharedPreferences

internal object SharedPrefsProvider : () -> SharedPreferences {
    override fun invoke(): SharedPreferences {
        return ServiceLocator.prefsHolder.value.let {
            it.context.getSharedPreferences(
                it.prefsName,
                Context.MODE_PRIVATE,
            )
        }
    }
}

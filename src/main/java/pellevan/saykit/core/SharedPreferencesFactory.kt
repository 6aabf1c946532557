/*
 * Opens the private SharedPreferences file named by the locator's PrefsHolder, using that holder's
 * context.
 */
package pellevan.saykit.core

import android.content.Context
import android.content.SharedPreferences

internal class SharedPreferencesFactory : () -> Any? {
    override fun invoke(): SharedPreferences {
        // The unchecked cast assumes prefsHolder is a Lazy, and a null holder value fails the next
        // cast.
        val lazyInstance = ServiceLocator.prefsHolder as Lazy<PrefsHolder?>
        val d = lazyInstance.value as PrefsHolder
        return d.context.getSharedPreferences(
                d.prefsName,
                Context.MODE_PRIVATE,
        )
    }

    companion object {
        val instance = SharedPreferencesFactory()
    }
}

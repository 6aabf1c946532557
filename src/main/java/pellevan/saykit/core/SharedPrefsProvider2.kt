/*
 * On each call, opens the app-private SharedPreferences file whose name and context come from the
 * shared prefs holder.
 */
package pellevan.saykit.core

import android.content.Context
import android.content.SharedPreferences

object SharedPrefsProvider2 : Function0<SharedPreferences> {
    override fun invoke(): SharedPreferences {
        val holder = ServiceLocator.prefsHolder.value
        return holder.context.getSharedPreferences(
            holder.prefsName, Context.MODE_PRIVATE,
        )
    }
}

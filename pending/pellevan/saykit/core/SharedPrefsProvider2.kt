package pellevan.saykit.core

import android.content.Context
import android.content.SharedPreferences

/**
 * Opens the private preferences file named by sdkConfig.prefsName from the prefs holder's context.
 */
object SharedPrefsProvider2 : Function0<SharedPreferences> {
    override fun invoke(): SharedPreferences {
        val holder = ServiceLocator3.prefsHolder.value
        return holder.deps.context.getSharedPreferences(
            holder.deps.sdkConfig.prefsName, Context.MODE_PRIVATE,
        )
    }
}

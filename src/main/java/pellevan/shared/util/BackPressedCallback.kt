package pellevan.shared.util

import android.app.Activity

/**
 * What the activity does on back: the given action instead of the default finish.
 */
class BackPressedCallback(activity: Activity, private val onBack: () -> Unit) {
    /**
     * Every call runs onBack. Nothing here calls finish, so onBack must close the activity itself
     * if it should close.
     */
    fun onBackPressed() = onBack()
}

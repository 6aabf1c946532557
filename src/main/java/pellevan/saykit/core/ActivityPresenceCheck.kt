/*
 * Reports whether an activity was supplied: true exactly when it is non-null.
 */
package pellevan.saykit.core

import android.app.Activity

internal class ActivityPresenceCheck(
    private val activity: Activity?
) {

    fun check(): Boolean {
        return activity != null
    }
}

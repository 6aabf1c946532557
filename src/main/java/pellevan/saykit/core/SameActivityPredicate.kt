/*
 * True only when both arguments are the same Activity instance.
 */
package pellevan.saykit.core

import android.app.Activity

object SameActivityPredicate : Function2<Activity, Activity, Boolean> {
    override fun invoke(activity: Activity, other: Activity): Boolean = other === activity
}

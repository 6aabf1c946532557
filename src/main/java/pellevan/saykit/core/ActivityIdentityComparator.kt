/*
 * Compares two activities by reference identity, so distinct instances never match, even if they
 * are equal.
 */
package pellevan.saykit.core

import android.app.Activity

internal object ActivityIdentityComparator : (Activity, Activity) -> Boolean {
    override fun invoke(lhs: Activity, rhs: Activity) = lhs === rhs
}

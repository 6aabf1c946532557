/*
 * Predicate that lets activity-flow waits skip null activities.
 */
package pellevan.saykit.core

import android.app.Activity

internal fun hasActivity(activity: Activity?) = activity != null

package pellevan.shared.catalogue

import android.app.Activity

/** The activity that store pages are started from. */
internal class ActivityLauncher(val activity: Activity)

/*
 * Shows a non-cancelable loading dialog over the current activity, first dismissing any earlier
 * one still alive; only a weak reference to the dialog is kept.
 */
package pellevan.saykit.core

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import java.lang.ref.WeakReference
import pellevan.saykit.R

class LoaderDialog {

    internal var dialogRef: WeakReference<Dialog>? = null

    fun show() {
        dialogRef?.let {
            dialogRef = null
            it.get()?.dismiss()
        }

        // Throws IllegalArgumentException when no activity is current; any earlier dialog has
        // already been dismissed by then.
        val activity = requireNotNull(ActivityProvider.currentActivity()) { "Activity is null" }
        val view = LayoutInflater.from(activity).inflate(R.layout.sk_loader, null)
        val dialog = Dialog(activity, R.style.sk_loader)
        dialogRef = WeakReference(dialog)
        // Lets the dialog content lay out under the navigation and status bars.
        dialog.window!!.decorView.apply {
            systemUiVisibility = systemUiVisibility
                .run { this or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION }
                .run { this or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN }
        }
        dialog.setCancelable(false)
        dialog.setContentView(view)
        dialog.show()
    }
}

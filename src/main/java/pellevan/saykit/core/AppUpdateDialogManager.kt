/*
 * Shows a non-cancelable update dialog that follows whichever activity is in the foreground.
 * showUpdateDialog loops forever: it dismisses any earlier dialog, waits for an activity, builds
 * and shows a new dialog, then waits until no activity is in the foreground before repeating.
 * Button taps are published on clicks, and the loop does not close the dialog when one is tapped.
 */
package pellevan.saykit.core

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import java.lang.ref.WeakReference
import kotlin.math.min
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import pellevan.saykit.R

internal class AppUpdateDialogManager : SdkMarker {
    /**
     * tryEmit never suspends here, so a tap on the UI thread never blocks; with no collector a tap
     * is simply lost, because nothing is replayed.
     */
    private val dismissEvents = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Button clicks of the dialog.
     */
    val clicks: kotlinx.coroutines.flow.Flow<Unit> get() = dismissEvents

    /**
     * A weak reference, so this manager does not keep a dialog alive after its activity is gone.
     */
    var dialogRef: WeakReference<Dialog>? = null
    fun createDialog(activity: Activity, title: String, description: String, buttonText: String): Dialog {
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.sk_app_update, null)
        val dialog = Dialog(activity, R.style.sk_app_update)
        val window = dialog.window!!
        val decorView = window.decorView
        // These flags let the dialog's layout extend under the status bar and navigation bar
        // areas.
        decorView.systemUiVisibility = decorView.systemUiVisibility
            .or(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
            .or(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        WindowCutoutHelper.applyCutoutMode(window)
        dialog.setCancelable(false)
        dialog.setContentView(dialogView)
        // The cast relies on the dialog's content parent being a FrameLayout once setContentView
        // has run.
        val lp = dialogView.layoutParams as FrameLayout.LayoutParams
        lp.gravity = Gravity.CENTER
        lp.height = FrameLayout.LayoutParams.WRAP_CONTENT
        val maxWidth = activity.resources.getDimensionPixelSize(R.dimen.sk_app_update_width_max)
        // The width is capped, for example a 1080 px screen with a 960 px maximum gives 960.
        lp.width = min(activity.resources.displayMetrics.widthPixels, maxWidth)
        dialogView.findViewById<TextView>(R.id.sk_app_update_button).apply {
            text = buttonText
            setOnClickListener {
                dismissEvents.tryEmit(Unit)
            }
        }
        dialogView.findViewById<TextView>(R.id.sk_app_update_description).text =
            description
        dialogView.findViewById<TextView>(R.id.sk_app_update_title).text =
            title
        return dialog
    }

    // Shows the dialog again on every new activity; never returns.
    suspend fun showUpdateDialog(title: String, description: String, buttonText: String) {
        while (true) {
            // Any exception from dismissing the old dialog, whose window may already be gone, is
            // swallowed.
            dialogRef?.let {
                dialogRef = null
                it.get()?.runCatching {
                    dismiss()
                }
            }

            val activity = ActivityProvider.awaitActivity()
            val dialog = createDialog(activity, title, description, buttonText)
            dialogRef = WeakReference(dialog)
            dialog.show()
            // Suspends until the foreground flow reports no activity, and then the loop shows the
            // dialog again on the next one.
            ActivityProvider.foregroundFlow.first { it == null }
        }
    }
}

/*
 * Shows a full-screen, non-cancelable consent dialog. A weak reference to the latest dialog lets a
 * later call or an OK tap dismiss it. OK starts disabled and is enabled only while the
 * checkbox-style accept button is selected. The privacy link only calls its callback and leaves
 * the dialog open.
 */
package pellevan.saykit.core

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import java.lang.ref.WeakReference
import kotlin.math.min
import pellevan.saykit.R

internal class ConsentDialogController : Marker {

    /**
     * Held weakly, so this field alone does not keep a dismissed dialog alive. It is cleared
     * before each dismiss so the same dialog is not dismissed twice.
     */
    private var dialogRef: WeakReference<Dialog>? = null

    internal fun showConsentDialog(
        activity: Activity,
        title: String,
        text: String,
        cbox: String,
        ok: String,
        privacy: String,
        onOkClick: () -> Unit,
        onPrivacyClick: () -> Unit,
    ) {
        // Closes any dialog from an earlier call first, so at most one is tracked. Any exception
        // from dismiss is swallowed.
        dialogRef?.let {
            dialogRef = null
            it.get()?.runCatching { dismiss() }
        }
        val layoutId      = R.layout.sk_consent_unity
        val styleId       = R.style.sk_consent_unity
        val dialogWidthId = R.dimen.sk_consent_unity_width_max
        val dialogView    = LayoutInflater.from(activity).inflate(layoutId, null)
        val dialog        = Dialog(activity, styleId)
        dialogRef         = WeakReference(dialog)
        // Throws if the dialog has no window.
        val window = dialog.window!!
        // OR-ing the flags keeps whatever visibility flags were already set.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        WindowCutoutHelper.applyCutoutMode(window)
        dialog.setCancelable(false)
        dialog.setContentView(dialogView)
        dialog.show()
        // The cast only works while the content parent is a FrameLayout; otherwise it throws.
        val layoutParams = dialogView.layoutParams as FrameLayout.LayoutParams
        layoutParams.gravity = Gravity.CENTER
        layoutParams.height  = ViewGroup.LayoutParams.WRAP_CONTENT
        val resources = activity.resources
        val dialogWidth = resources.getDimensionPixelSize(dialogWidthId)
        // The width is capped at the screen width. For example, a 720 px screen with a 900 px
        // maximum gives 720.
        layoutParams.width = min(resources.displayMetrics.widthPixels, dialogWidth)
        dialogView.findViewById<TextView>(R.id.sk_consent_title).text       = title
        dialogView.findViewById<TextView>(R.id.sk_consent_description).text = text
        val acceptIcon   = dialogView.findViewById<View>(R.id.sk_consent_icon_accept)
        // The accept state and the OK button start reset on every show.
        acceptIcon.isSelected   = false
        val acceptButton = dialogView.findViewById<TextView>(R.id.sk_consent_button_accept)
        acceptButton.isSelected = false
        acceptButton.text       = cbox
        val okButton = dialogView.findViewById<TextView>(R.id.sk_consent_button_ok)
        okButton.isEnabled = false
        okButton.text      = ok
        okButton.setOnClickListener {
            // The reference is cleared before dismiss, so a later show finds nothing to close.
            dialogRef?.let {
                dialogRef = null
                it.get()?.runCatching { dismiss() }
            }
            onOkClick()
        }
        acceptButton.setOnClickListener {
            // Each tap flips the icon, the button and OK's enabled state together, so OK is usable
            // only while accepted.
            val isSelected  = !acceptButton.isSelected
            acceptIcon  .isSelected = isSelected
            acceptButton.isSelected = isSelected
            okButton    .isEnabled  = isSelected
        }
        dialogView.findViewById<TextView>(R.id.sk_consent_privacy).run {
            this.text = privacy
            setOnClickListener {
                onPrivacyClick()
            }
        }
    }
}

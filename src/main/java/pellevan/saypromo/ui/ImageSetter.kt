package pellevan.saypromo.ui

import android.graphics.Bitmap
import android.widget.ImageView
import pellevan.shared.util.checkIsActive

/**
 * The inner call resolves to the view's own member, not this extension.
 */
suspend fun ImageView.setImageBitmap(bitmap: Bitmap) {
    checkIsActive()
    setImageBitmap(bitmap)
}

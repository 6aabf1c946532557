package pellevan.saypromo.ui

import android.graphics.Bitmap
import android.widget.ImageView
import kotlinx.coroutines.CoroutineScope
import pellevan.shared.util.checkIsActive

/**
 * The inner call resolves to the view's own member, not this extension.
 */
suspend fun ImageView.setImageBitmap(bitmap: Bitmap) {
    checkIsActive()
    setImageBitmap(bitmap)
}

/** Sets the loaded bitmap on the view (run on the main context). */
internal class ImageSetter(private val view: ImageView, private val bitmap: Bitmap) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = view.setImageBitmap(bitmap)
}

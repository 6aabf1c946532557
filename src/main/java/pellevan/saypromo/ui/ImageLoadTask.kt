/*
 * Loads a bitmap through the host's image loader, registers a BitmapRecycler to run when the host
 * scope's job completes, then runs ImageSetter on the main context.
 */
package pellevan.saypromo.ui

import android.widget.ImageView
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl

internal class ImageLoadTask(
    private val host: BaseAdActivity,
    private val url: HttpUrl,
    private val view: ImageView,
) {
    suspend fun load() {
        val bitmap = host.imageLoader?.loadBitmap(url) ?: return
        host.scope.coroutineContext.job.invokeOnCompletion(BitmapRecycler(bitmap))
        withContext(host.coroutineContexts.mainContext, ImageSetter(view, bitmap))
    }
}

/*
 * Fetches an image URL through the shared HTTP loader and decodes it to a Bitmap, closing the
 * stream afterwards.
 */
package pellevan.saypromo.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import okhttp3.HttpUrl
import okio.buffer
import pellevan.saypromo.HttpClientHolder
import pellevan.shared.util.checkIsActive
import java.io.InputStream

internal class ImageLoader(provider: HttpClientHolder) : ImageLoaderDependencies by provider {
    suspend fun loadBitmap(url: HttpUrl): Bitmap? = httpLoader.fetchStream(url).inputStream().use { it.decodeBitmap() }

    suspend fun InputStream.decodeBitmap(): Bitmap? {
        checkIsActive()
        // decodeStream returns null when the data cannot be decoded, which becomes loadBitmap's
        // null result.
        return BitmapFactory.decodeStream(this)
    }
}

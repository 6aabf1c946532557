/*
 * Recycles the held bitmap on invoke, whatever cause is passed.
 */
package pellevan.saypromo.ui

import android.graphics.Bitmap

class BitmapRecycler(private val bitmap: Bitmap) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) = bitmap.recycle()
}

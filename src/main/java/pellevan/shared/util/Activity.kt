/*
 * Adds a GL surface, rendered by GpuInfoRenderer, to the activity's content view.
 */
package pellevan.shared.util

import android.app.Activity
import android.opengl.GLSurfaceView
import android.view.ViewGroup

import pellevan.shared.platform.GpuInfoRenderer

fun Activity.initSharedModule() {
    // Without a content view, nothing is added.
    val container = findViewById<ViewGroup?>(android.R.id.content) ?: return
    val surface = GLSurfaceView(this)
    surface.setRenderer(GpuInfoRenderer(this, container, surface))
    container.addView(surface)
}

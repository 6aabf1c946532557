/*
 * Serves as the renderer of a GLSurfaceView placed in container. The first surface creation stores
 * the two strings in the file-level gpuRenderer and gpuVendor.
 */
package pellevan.shared.platform

import android.app.Activity
import android.opengl.GLSurfaceView
import android.view.ViewGroup
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Reads the GPU's renderer and vendor once the surface exists, then takes the surface away.
 */
internal class GpuInfoRenderer(
    private val activity: Activity,
    private val container: ViewGroup,
    private val surface: GLSurfaceView,
) : GLSurfaceView.Renderer {
    override fun onSurfaceCreated(gl: GL10, config: EGLConfig?) {
        gpuRenderer = gl.glGetString(GL10.GL_RENDERER) ?: ""
        gpuVendor = gl.glGetString(GL10.GL_VENDOR) ?: ""
        // This callback runs on the GL thread, and views may only be changed on the UI thread.
        activity.runOnUiThread { container.removeView(surface) }
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {}

    override fun onDrawFrame(gl: GL10?) {}
}

/*
 * Makes a Unity player activity act as an androidx ActivityResultRegistryOwner and LifecycleOwner,
 * so result launchers and lifecycle-aware components can be used inside it. Activity results and
 * permission results go to the registry first, and only the ones it does not claim reach
 * UnityPlayerActivity. The registry's state is saved and restored with the instance bundle. The
 * lifecycle registry is moved from the matching activity callbacks, and onCreate also hands the
 * activity to SayKit around Unity's own setup.
 */
package pellevan.bridge.unity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.unity3d.player.UnityPlayerActivity
import pellevan.saykit.SayKit

public abstract class SayKitBridgeActivity : UnityPlayerActivity(),
    ActivityCompat.OnRequestPermissionsResultCallback,
    ActivityResultRegistryOwner,
    LifecycleOwner {

    private val resultRegistry: BridgeActivityResultRegistry = createResultRegistry()
    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    private fun createResultRegistry() = BridgeActivityResultRegistry(this)

    override val activityResultRegistry: ActivityResultRegistry
        get() = resultRegistry

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * dispatchResult returns false when no launcher registered with the registry owns this request
     * code, and only then does the result fall through to UnityPlayerActivity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!activityResultRegistry.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate, so SayKit holds the activity before Unity's player
        // setup runs; initSharedModule comes only after that setup.
        SayKit.attachActivity(this)
        super.onCreate(savedInstanceState)
        SayKit.initSharedModule(this)
        // This restores the registry's request-code bookkeeping, so results that arrive after the
        // activity is recreated still reach their launchers.
        activityResultRegistry.onRestoreInstanceState(savedInstanceState)

        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun onDestroy() {
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        super.onDestroy()
    }

    /**
     * Upward states are set after the super call and downward states before it, so observers see
     * the activity's state as it is on each side of the transition.
     */
    override fun onPause() {
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        super.onPause()
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        // The raw permission arrays are packed into an Intent under the RequestMultiplePermissions
        // extras, so a launcher's contract can parse them as if they were an activity result,
        // always with RESULT_OK.
        val intent = Intent()
            .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS, permissions)
            .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS, grantResults)
        if (!activityResultRegistry.dispatchResult(requestCode, Activity.RESULT_OK, intent)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun onSaveInstanceState(outState: Bundle) {
        activityResultRegistry.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    override fun onStop() {
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        super.onStop()
    }
}

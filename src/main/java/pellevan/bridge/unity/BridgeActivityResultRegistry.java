/*
 * Routes launches from an ActivityResultRegistry to the bridge activity. onLaunch builds the
 * contract's intent and acts only on the multiple-permissions request action, handing its
 * permission array and the request code to ActivityCompat.requestPermissions on that activity. An
 * intent with no action, or with any other action, is ignored, so nothing is launched for it here.
 */
package pellevan.bridge.unity;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

public final class BridgeActivityResultRegistry extends ActivityResultRegistry {
    public final SayKitBridgeActivity activity;

    public BridgeActivityResultRegistry(SayKitBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final <I, O> void onLaunch(
            final int requestCode,
            final ActivityResultContract<I, O> contract,
            final I input,
            final ActivityOptionsCompat options
    ) {
        final Context context = this.activity;
        final Intent intent = contract.createIntent(context, input);

        final String action = intent.getAction();
        if (action != null) {
            switch (action) {
                case ActivityResultContracts.RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS -> {
                    final String[] permissions = intent.getStringArrayExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS);
                    // A permission request intent without the permissions extra is dropped
                    // silently. No system dialog is shown, and no result is dispatched from here.
                    if (permissions == null) {
                        return;
                    }

                    ActivityCompat.requestPermissions(
                            this.activity,
                            permissions,
                            requestCode
                    );
                }
            }
        }
    }
}

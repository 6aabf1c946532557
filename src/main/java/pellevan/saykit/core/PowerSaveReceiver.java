/*
 * Broadcast receiver that reports the current power save mode to a callback on every broadcast it
 * receives.
 */
package pellevan.saykit.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.functions.Function1;

public final class PowerSaveReceiver extends BroadcastReceiver {
    public final Function1 onChanged;
    public final PowerStateHandler powerManager;

    public PowerSaveReceiver(SaveModeListener listener, PowerStateHandler powerManager) {
        this.onChanged = listener;
        this.powerManager = powerManager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The intent is not read: the mode is queried from PowerManager at receive time and passed
        // to onChanged as a boxed Boolean.
        this.onChanged.invoke(this.powerManager.powerManager.isPowerSaveMode());
    }
}

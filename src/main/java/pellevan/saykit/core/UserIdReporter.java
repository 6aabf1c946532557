/*
 * Wraps the app dependencies and forwards the analytics, crash reporter, device, logger and player
 * lookups. applyUserId pushes the current id to Firebase.
 */
package pellevan.saykit.core;

import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;
import com.google.firebase.crashlytics.FirebaseCrashlyticsKt;

/* Sets the Firebase user id to the player id, or to the device id while no player id is known. */
public final class UserIdReporter implements SdkComponents2 {
    public final SdkComponents2 delegate;

    public final void applyUserId() {
        // The player id is read fresh on each call, so callers can run this again once a player id
        // becomes known.
        String playerId = this.delegate.getPlayer().getPlayerId();
        // On the fallback path only Crashlytics gets the device id. The Firebase Analytics user id
        // is not changed here.
        if (playerId == null) {
            String deviceId = this.delegate.getDevice().deviceId;
            this.delegate.getLogger().debug("[UserId] deviceId=" + deviceId);
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).setUserId(deviceId);
            return;
        }
        // With a player id, both Analytics and Crashlytics are updated, so a call after the player
        // id appears replaces the earlier Crashlytics device id.
        this.delegate.getLogger().debug("[UserId] playerId=".concat(playerId));
        Firebase firebase = Firebase.INSTANCE;
        AnalyticsKt.getAnalytics(firebase).setUserId(playerId);
        FirebaseCrashlyticsKt.getCrashlytics(firebase).setUserId(playerId);
    }

    public UserIdReporter(AppDependencies appDependencies) {
        this.delegate = appDependencies;
    }

    @Override
    public final ForwardingTimeProvider getAnalytics() {
        return this.delegate.getAnalytics();
    }

    @Override
    public final ErrorReporter getCrashReporter() {
        return this.delegate.getCrashReporter();
    }

    @Override
    public final DeviceIdProvider getDevice() {
        return this.delegate.getDevice();
    }

    @Override
    public final SdkLogger getLogger() {
        return this.delegate.getLogger();
    }

    @Override
    public final PlayerIdManager getPlayer() {
        return this.delegate.getPlayer();
    }
}

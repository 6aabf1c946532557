/*
 * Sends purchase and ad-impression events to Facebook and Firebase. It also gives static access to
 * the Firebase, Crashlytics and Facebook logger instances. The services come from ServiceLocator,
 * which the static block loads before any method runs. trackFacebookPurchase depends on the
 * initialized flag, which is set outside this class. trackAdImpression depends on two runtime
 * switches read from SayKitManager's remote config.
 */
package pellevan.saykit.core;

import android.os.Bundle;

import com.google.firebase.Firebase;
import com.google.firebase.FirebaseKt;
import com.google.firebase.analytics.AnalyticsKt;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlyticsKt;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public abstract class AnalyticsTracker {
    public static boolean initialized;

    /**
     * When initialized is false, the purchase is not sent; instead an "em_error" event with code
     * 222 and the value appended to its message goes through TutorialTracker. Otherwise the event
     * is logged and then flushed at once.
     */
    public static void trackFacebookPurchase(float value, String currency) {
        if (!initialized) {
            TutorialTracker.logTutorialEvent(0, 0, 0, 222, "em_error", "Facebook is not initialized. trackFacebookPurchaseEvent:" + value, null, TutorialTracker.INSTANCE);
            return;
        }
        Bundle parameters = new Bundle();
        parameters.putString("fb_content_type", "product");
        parameters.putString("fb_currency", currency);
        getAnalytics().logEvent("fb_mobile_purchase", value, parameters);
        getAnalytics().logger.flush();
    }

    public static void trackAdImpression(String networkName, String adUnit, String adType, float revenue) {
        SayKitManager sayKitManager = SayKitManager.INSTANCE;
        // An impression is sent only when the disable switch is 0 and revenue is strictly
        // positive. For example, revenue 0.0012 with both switches at 0 sends just value 0.0012
        // and currency "USD".
        if (SayKitManager.getRemoteConfig().getRuntime().getDisable_firebase_ad_impression() == 0 && revenue > 0.0f) {
            Bundle parameters = new Bundle();
            parameters.putDouble("value", (double) revenue);
            parameters.putString("currency", "USD");
            // The four extra fields are added only when this switch is exactly 1; any other value
            // leaves them out.
            if (SayKitManager.getRemoteConfig().getRuntime().getFirebase_ad_impression_full_data() == 1) {
                parameters.putString("ad_format", adType);
                parameters.putString("ad_platform", "appLovin");
                parameters.putString("ad_source", networkName);
                parameters.putString("ad_unit_name", adUnit);
            }
            // Resolves the lazily created session before logging.
            getRemoteConfig();
            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("ad_impression", parameters);
        }
    }

    static {
        // Reading ServiceLocator's static field loads that class before this class's methods can
        // reach its lazily held services.
        ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
    }

    /** Starts the Firebase app that crashlytics and analytics report through. */
    public static void initialize() {
        FirebaseKt.initialize(Firebase.INSTANCE, ServiceLocator.application);
    }

    public static FirebaseCrashlytics crashlytics() {
        return FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE);
    }

    public static FirebaseAnalytics firebaseAnalytics() {
        return AnalyticsKt.getAnalytics(Firebase.INSTANCE);
    }

    public static FacebookEventLogger facebookLogger() {
        return getAnalytics();
    }

    /**
     * Returns the session held by ServiceLocator, cast to NetworkSession.
     */
    public static NetworkSession getRemoteConfig() {
        return (NetworkSession) ServiceLocator.networkSession.getValue();
    }

    /**
     * Returns the logger held by ServiceLocator, cast to FacebookEventLogger.
     */
    public static FacebookEventLogger getAnalytics() {
        return (FacebookEventLogger) ServiceLocator.facebookEventLogger.getValue();
    }
}

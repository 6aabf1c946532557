package pellevan.saykit.core;

import android.content.Context;

/**
 * What AdBannerManager reads from the app dependencies.
 */
public interface AdBannerDependencies {
    /**
     * AdBannerManager sees the app dependencies only through these three getters.
     */
    SdkLogger getLogger();
    Context getContext();
    AdBannerNativeLoader getNativeLoader();
}

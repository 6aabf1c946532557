/*
 * Builds a table once, at class load, that is indexed by AdLoadState ordinal. It maps AD_LOADED to
 * 1, FAILED_TO_LOAD to 2 and every other state to 0.
 */
package pellevan.saykit.core;

import com.applovin.mediation.MaxNetworkResponseInfo;

public abstract class AdLoadStateMapping {
    public static final int[] $SwitchMap$com$applovin$mediation$MaxNetworkResponseInfo$AdLoadState;

    static {
        int[] mapping = new int[MaxNetworkResponseInfo.AdLoadState.values().length];
        // Each entry sits in its own try, so a constant missing from the linked library is skipped
        // and its slot stays 0, while the other entry is still filled.
        try {
            mapping[MaxNetworkResponseInfo.AdLoadState.AD_LOADED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[MaxNetworkResponseInfo.AdLoadState.FAILED_TO_LOAD.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$applovin$mediation$MaxNetworkResponseInfo$AdLoadState = mapping;
    }
}

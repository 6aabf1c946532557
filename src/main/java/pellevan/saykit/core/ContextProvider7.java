/*
 * Interface supplying an Android Context together with the ActivityFinder that getAdConfig
 * returns.
 */
package pellevan.saykit.core;

import android.content.Context;

public interface ContextProvider7 {
    Context getContext();

    ActivityFinder getAdConfig();
}

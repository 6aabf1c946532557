package pellevan.saykit.core;

import android.content.Context;

/**
 * What InstallReferrerSource reads: the context the referrer client binds with.
 */
public interface ReferrerSource {
    /**
     * Nothing else is read: the referrer source depends on this context alone.
     */
    Context getContext();
}

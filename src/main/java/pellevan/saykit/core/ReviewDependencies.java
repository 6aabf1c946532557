package pellevan.saykit.core;

import android.content.Context;

/**
 * What ReviewRequester reads from the app dependencies: the context for the review manager and the activity finder.
 */
public interface ReviewDependencies {
    Context getContext();
    /**
     * Yields the ActivityFinder the requester looks up an activity with.
     */
    ActivityFinder getAdConfig();
}

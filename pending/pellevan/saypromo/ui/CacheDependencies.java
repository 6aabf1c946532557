package pellevan.saypromo.ui;

import pellevan.shared.common.DateTimeFormatter;
import pellevan.shared.platform.CurrentDuration;

/**
 * Collaborators needed by the ad cache.
 */
public interface CacheDependencies {
    EventReporter getEventReporter();
    AdRepository getAdRepository();
    PlayableFileCache getPlayableFileCache();
    CoroutineContexts getCoroutineContexts();
    CurrentDuration getCurrentDuration();
    PlacementRepository getPlacementRepository();
    DateTimeFormatter getDateTimeFormatter();
    AdCache getAdCache();
}

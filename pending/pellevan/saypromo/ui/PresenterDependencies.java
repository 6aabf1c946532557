package pellevan.saypromo.ui;

/**
 * Collaborators a presenter uses.
 */
public interface PresenterDependencies {
    UrlBuilder getUrlBuilder();
    Serializer getSerializer();
    PlayableFileCache getPlayableFileCache();
    ImpressionTracker getImpressionTracker();
    AdShowController getAdShowController();
    PreferenceStore getPreferenceStore();
    ResultParser getResultParser();
}

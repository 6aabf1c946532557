package pellevan.saypromo.ui;

/**
 * Dependency view for video, resources, session and API services.
 */
public interface AppServices {

    VideoPlayer getVideoPlayer();

    ResourceLoader getResourceLoader();

    SessionManager getSessionManager();

    ApiService getApiService();
}

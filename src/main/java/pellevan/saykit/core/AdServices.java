package pellevan.saykit.core;

/**
 * Gives ad code a logger and an Amazon ad loader.
 */
public interface AdServices {
    SdkLogger getLogger();
    AmazonAdLoader getAdPlacement();
}

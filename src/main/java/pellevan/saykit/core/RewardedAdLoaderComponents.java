package pellevan.saykit.core;

/**
 * What RewardedAdLoader reads from the app dependencies.
 */
public interface RewardedAdLoaderComponents {
    SdkLogger getLogger();
    /**
     * Supplied by the app dependencies; the rewarded loader reads only this and the logger.
     */
    AmazonAdLoader getAmazonAdLoader();
}

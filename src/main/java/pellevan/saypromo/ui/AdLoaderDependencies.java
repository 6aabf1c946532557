package pellevan.saypromo.ui;

import pellevan.shared.manager.AdvertisingIdManager;

/**
 * What the load job uses: the advertising id, the ad request, the parser, the debug flag and the
 * creative download.
 */
public interface AdLoaderDependencies {
    AdvertisingIdManager getAdvertisingIdManager();

    AdRequestLoader getRequester();

    PromoParser getParser();

    /**
     * Holds the debug flag that AdLoader sets from each parsed response.
     */
    IdStorage getFlags();

    ImpressionSender getSender();
}

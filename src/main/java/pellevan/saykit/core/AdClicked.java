package pellevan.saykit.core;

/**
 * The interstitial being shown was clicked.
 */
public final class AdClicked implements AdEvent {
    /**
     * Carries no data; each instance counts as one click in InterstitialRewardEventCollector.
     */
    public AdClicked() {
    }
}

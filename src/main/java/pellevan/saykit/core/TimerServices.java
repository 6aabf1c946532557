/*
 * Declares accessors for the UI repository, the logger and the network state.
 */
package pellevan.saykit.core;

public interface TimerServices {
    public LiveUpdatesRepository getUi();

    public SdkLogger getLog();

    public PurchaseTracking getNetworkState();
}

/*
 * Contract for supplying the SDK logger and an AmazonAdLoader.
 */
package pellevan.saykit.core;

public interface LogNetworkProvider {
    SdkLogger getLog();

    AmazonAdLoader getAmazonAdLoader();
}

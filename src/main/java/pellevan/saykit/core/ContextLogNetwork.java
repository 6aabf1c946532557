/*
 * Contract for a single source of the SDK logger, the Android Context and an AmazonAdLoader.
 */
package pellevan.saykit.core;

import android.content.Context;

public interface ContextLogNetwork {
    SdkLogger getLog();

    Context getContext();

    AmazonAdLoader getAmazonAdLoader();
}

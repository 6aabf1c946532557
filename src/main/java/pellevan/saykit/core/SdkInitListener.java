/*
 * Connects AppLovin's SDK initialization callback to a suspended coroutine. When the SDK reports
 * that it has initialized, the configuration it receives is handed to
 * ContinuationUtil.resumeIfActive along with the stored continuation.
 */
package pellevan.saykit.core;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import kotlinx.coroutines.CancellableContinuation;

public final class SdkInitListener implements AppLovinSdk.SdkInitializationListener {
    public final CancellableContinuation<AppLovinSdkConfiguration> continuation;

    public SdkInitListener(CancellableContinuation<AppLovinSdkConfiguration> continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration config) {
        ContinuationUtil.resumeIfActive(continuation, config);
    }
}

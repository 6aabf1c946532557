// Stand-in for the AppLovin MAX SDK (not served by any registry): the configuration handed over
// when initialisation completes.
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
    String getCountryCode();
}

/*
 * Interface that exposes an OkHttpClient through a single getter.
 */
package pellevan.saypromo.ui;

import okhttp3.OkHttpClient;

public interface HttpClientProvider {
    OkHttpClient getClient();
}

/*
 * Builds and starts a SayEndpoint once, during construction. The endpoint gets the delegate's
 * Context and a newly created Handler. Then its storage is initialized, its saved queue is
 * restored, and it is started.
 */
package pellevan.saykit.core;

import android.content.Context;
import android.os.Handler;

import by.pellevan.SayEndpoint;

public final class SayEndpointHolder implements ContextProvider5, ContextProvider6 {
    public final ContextProvider6 delegate;
    public final SayEndpoint endpoint;

    public SayEndpointHolder(AppDependencies appDependencies) {
        this.delegate = appDependencies;
        Handler handler = SayEndpoint.createHandler();
        // getContext works here because the delegate was assigned just before.
        this.endpoint = new SayEndpoint(getContext(), handler);
        this.endpoint.initStorage();
        this.endpoint.restoreQueue();
        this.endpoint.start();
    }

    @Override
    public final Context getContext() {
        return this.delegate.getContext();
    }
}

package pellevan.saypromo.ui;

import kotlin.coroutines.Continuation;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSource;

public interface HttpFetch {
    // Suspending calls (HttpFetcher): the request's response, and the body of a successful GET.
    Object executeRequest(Request request, Continuation<? super Response> continuation);

    Object fetchStream(HttpUrl url, Continuation<? super BufferedSource> continuation);
}

/*
 * Runs blocking OkHttp calls and returns the response body as a stream. A new client, with call,
 * connect, read and write timeouts all set to the same number of seconds, is built for each
 * request. Any non-2xx response becomes a NetworkError.
 */
package pellevan.saykit.core;

import pellevan.saypromo.ui.Durations;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import kotlin.time.Duration;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;

import pellevan.saykit.util.NetworkError;

public final class HttpClient {

    public static BufferedSource execute(Request request, long timeout) throws IOException, NetworkError {
        TimeUnit timeUnit = TimeUnit.SECONDS;
        OkHttpClient client = new OkHttpClient.Builder().callTimeout(timeout, timeUnit).connectTimeout(timeout, timeUnit).readTimeout(timeout, timeUnit).writeTimeout(timeout, timeUnit).build();
        // Blocks the calling thread until the call completes or a timeout fires.
        Response response = client.newCall(request).execute();
        if (response.isSuccessful()) {
            ResponseBody body = response.body();
            if (body != null) {
                // The returned source stays open, so the caller must close it to release the
                // connection.
                return body.source();
            }
            throw new NetworkError("Response body is null");
        }
        try {
            // The response is closed before throwing, and an error from closing is swallowed so
            // that the status error below is what the caller sees.
            response.close();
        } catch (Throwable ignored) {
        }
        throw new NetworkError("code=" + response.code() + ", message=" + response.message());
    }

    public static BufferedSource postJson(HttpUrl url, long timeOut, String json) throws IOException, NetworkError {
        RequestBody body = RequestBody.Companion.create(json, MediaType.Companion.get("application/json"));
        Request request = new Request.Builder().url(url).post(body).build();
        // The timeout is turned into whole milliseconds and then integer-divided to seconds, so
        // 5500 ms gives 5.
        long seconds = Durations.inWholeMilliseconds(timeOut) / 1000;
        return execute(request, seconds);
    }
}

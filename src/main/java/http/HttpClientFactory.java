/*
 * Returns a new OkHttpClient builder on every call, so callers configure their clients
 * independently.
 */
package http;

import okhttp3.OkHttpClient;

public class HttpClientFactory {
    public static OkHttpClient.Builder createBuilder() {
        return new OkHttpClient.Builder();
    }
}

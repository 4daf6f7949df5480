/*
 * Keeps one lazily created RetrofitClient for the staging and API hosts and builds the DalneZa
 * service proxy from it. The client has debug mode on, timeouts of 15, a header interceptor and
 * body-level logging. It is created on the first getInstance call and reused by every getService
 * call.
 */
package app.dalneza;

import okhttp3.logging.HttpLoggingInterceptor;

import app.http.RetrofitClient;
import network.DalneZa;
import network.HeaderInterceptor;

/**
 * Client for the stage and api hosts
 */
public final class StagingApiClient {
    private final RetrofitClient apiClient;
    private static StagingApiClient instance;

    private StagingApiClient() {
        // HTTP logging interceptor at body level
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        RetrofitClient.Builder builder = new RetrofitClient.Builder();
        // Both hosts are set; RetrofitClient picks between them from the debug flag. Retry on
        // connection failure is switched off in the builder.
        builder.debugBaseUrl("https://stage.bibleapp.example/")
                .debug(true)
                .releaseBaseUrl("https://api.bibleapp.example/")
                .connectTimeout(15L)
                .readTimeout(15L)
                .writeTimeout(15L)
                .interceptor(new HeaderInterceptor())
                .loggingInterceptor(logging)
                .retryOnConnectionFailure(false);
        apiClient = builder.build();
    }

    private RetrofitClient getApiClient() {
        return apiClient;
    }

    public static StagingApiClient getInstance() {
        // The check is repeated inside the lock, so two threads that both saw null build only one
        // client.
        if (instance == null) {
            synchronized (StagingApiClient.class) {
                if (instance == null) {
                    instance = new StagingApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Built from the shared client through getInstance; each call creates a new proxy.
     */
    public DalneZa getService() {
        return getInstance().getApiClient().create(DalneZa.class);
    }
}

/*
 * Lazily builds one shared RetrofitClient and hands out typed service proxies from it. The client
 * has separate debug and release base URLs, debug mode on, timeouts of 15, a header interceptor
 * and body-level logging. getBibleService and getPlanService both go through getInstance, so every
 * proxy they return is built from that one client.
 */
package app.dalneza;

import okhttp3.logging.HttpLoggingInterceptor;

import app.http.RetrofitClient;
import app.network.HeaderInterceptor;
import app.service.BibleService;
import app.service.PlanService;

public final class ApiClient {
    private final RetrofitClient apiClient;
    private static ApiClient instance;

    private ApiClient() {
        // HTTP logging interceptor at body level
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        RetrofitClient.Builder builder = new RetrofitClient.Builder();
        // Both hosts are given along with debug(true); which one requests reach is decided inside
        // RetrofitClient. The builder is told not to retry on connection failure.
        builder.debugBaseUrl("https://apitest.bibleapp.example/")
                .debug(true)
                .releaseBaseUrl("https://content.bibleapp.example/")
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

    public static ApiClient getInstance() {
        // Double-checked creation: the outer check skips the lock once the instance exists. The
        // inner check stops two threads that both saw null from each building a client.
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Goes through getInstance, so the proxy always comes from the shared client; create runs
     * again on every call.
     */
    public BibleService getBibleService() {
        return getInstance().getApiClient().create(BibleService.class);
    }

    public PlanService getPlanService() {
        return getInstance().getApiClient().create(PlanService.class);
    }
}

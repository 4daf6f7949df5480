/*
 * Supplies one lazily created Retrofit for a fixed base URL, with 30-second read and connect
 * timeouts, Gson conversion and RxJava call adaptation.
 */
package app.dalneza;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provides retrofit, filling it with the base url and converters
 */
public class RetrofitProvider {
    /**
     * Read only inside createRetrofit, so its value at first use is fixed into the Retrofit.
     */
    private static String baseUrl = "https://example.com/api/";

    static String getBaseUrl() {
        return baseUrl;
    }


    /**
     * Holder idiom: the JVM initializes RetrofitHolder, and so runs createRetrofit, only on the
     * first getRetrofit call. This happens once and under class-initialization locking, without
     * explicit synchronization.
     */
    private static class RetrofitHolder {
        private static final Retrofit retrofit = createRetrofit();

        static Retrofit getRetrofit() {
            return retrofit;
        }

        private static Retrofit createRetrofit() {
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
            builder.readTimeout(30, TimeUnit.SECONDS);
            builder.connectTimeout(30, TimeUnit.SECONDS);

            // Gson turns response bodies into objects, and the RxJava adapter lets service methods
            // return Observables.
            return new Retrofit.Builder()
                    .baseUrl(RetrofitProvider.getBaseUrl())
                    .client(builder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
    }

    public static Retrofit getRetrofit() {
        return RetrofitHolder.getRetrofit();
    }
}

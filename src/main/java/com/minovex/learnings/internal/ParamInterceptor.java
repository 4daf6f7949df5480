/*
 * OkHttp interceptor that RetrofitManager installs on its client. For every request it adds
 * headers describing the app, device and SDK settings. For GET requests it also appends query
 * parameters, then forwards the rebuilt request down the chain. Context-based values come from
 * mConText, set by either constructor, while the user agent reads the AdSdk context directly.
 */
package com.minovex.learnings.internal;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.minovex.adsdk.common.AdSdk;
import com.minovex.learnings.Learnings;
import com.minovex.learnings.utils.Utils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ParamInterceptor implements Interceptor {

    private static final String TAG = "ADSDK.Learning.Http";

    private static final String METHOD_GET = "GET";

    private static final String PARAMS_HEADER_KEY_USER_AGENT = "user-agent";
    private static final String PARAMS_HEADER_KEY_APP = "app";
    private static final String PARAMS_HEADER_KEY_VERSION_CODE = "app-version";
    private static final String PARAMS_HEADER_KEY_COUNTRY = "country";
    private static final String PARAMS_HEADER_KEY_LANGUAGE = "language";
    private static final String PARAMS_HEADER_KEY_PRODUCTIONID = "productionId";
    private static final String PARAMS_HEADER_KEY_PLATFORM = "platform";
    private static final String PARAMS_HEADER_KEY_LUID = "luid";

    private static final String PARAMS_KEY_GAID = "gaid";
    private static final String PARAMS_KEY_CHANNEL = "channel";
    private static final String PARAMS_KEY_SDKVERSION = "sdk_version";

    /**
     * Source of the package name, version code, SIM country and GAID added to each request.
     */
    private Context mConText;
    private String mLuid = "";

    public ParamInterceptor(Context context) {
        this.mConText = context;
    }

    /**
     * The no-argument form takes its context from AdSdk.getInstance().getContext(). RetrofitManager uses this form.
     */
    public ParamInterceptor() {
        this.mConText = AdSdk.getInstance().getContext();
    }

    /**
     * Builds Android/<SDK_INT> <package>/<package>, for example Android/30 p/p for API 30 and
     * package p. The AdSdk context is cast to Application, so it must be one or this throws
     * ClassCastException.
     */
    private String generateUserAgent() {
        Application app = (Application) AdSdk.getInstance().getContext();
        return new StringBuilder("Android/")
                .append(Build.VERSION.SDK_INT)
                .append(" ")
                .append(Utils.getAppPackageName(app))
                .append("/")
                .append(Utils.getAppPackageName(app))
                .toString();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Request.Builder requestBuilder = request.newBuilder();

        // addHeader appends rather than replaces, so a request that already carries one of these
        // names sends both values. The app ID and luid are read from the static fields of
        // Learnings on every request.
        requestBuilder.addHeader(PARAMS_HEADER_KEY_USER_AGENT, generateUserAgent())
                .addHeader(PARAMS_HEADER_KEY_APP, mConText.getPackageName())
                .addHeader(PARAMS_HEADER_KEY_VERSION_CODE, Utils.getAppVersionCode(mConText))
                .addHeader(PARAMS_HEADER_KEY_COUNTRY, Utils.getSimCountry(mConText))
                .addHeader(PARAMS_HEADER_KEY_PRODUCTIONID, Learnings.mAppId)
                .addHeader(PARAMS_HEADER_KEY_LUID, Learnings.mLuid)
                .addHeader(PARAMS_HEADER_KEY_PLATFORM, "Android");

        requestBuilder.addHeader(PARAMS_KEY_GAID, Utils.getGaid(mConText));

        // Only GET requests get the query parameters, so for a GET the gaid is sent both as a
        // header and in the query.
        if (METHOD_GET.equals(request.method())) {
            HttpUrl.Builder httpBuilder = request.url().newBuilder();
            httpBuilder.addQueryParameter(PARAMS_KEY_SDKVERSION, "20001")
                    .addQueryParameter(PARAMS_KEY_CHANNEL, "")
                    .addQueryParameter(PARAMS_KEY_GAID, Utils.getGaid(mConText));
            requestBuilder.url(httpBuilder.build());
            String logUrl = "requesting url = " + httpBuilder.build().toString();
        }
        Response response = chain.proceed(requestBuilder.build());

        return response;
    }

}

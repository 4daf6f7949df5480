/*
 * OkHttp interceptor that tags requests with the current day, package name, version name and code,
 * API version 1 and a per-install user id. GET requests get these as extra query parameters.
 * Form-encoded POSTs are rebuilt with their original fields first and these after them. Any other
 * method or body passes through unchanged. The user id is cached in a static field and stored in
 * Preferences, so all instances and later launches share it.
 */
package com.selravel.network.okhttp;

import android.os.Build;

import com.minovex.library.base.AppUtil;
import com.minovex.library.base.DateUtil;
import com.minovex.library.base.Preferences;
import com.minovex.library.base.TextUtil;

import java.io.IOException;
import java.util.Random;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Adds common parameters to GET queries and form POST bodies.
 */
public final class BaseParamInterceptor implements Interceptor {

    /**
     * Loaded on first use. "today" is recomputed at the start of every request; the other values
     * are computed once when the class loads.
     */
    private static String sUid;
    private static String sToday = DateUtil.getTodayString();
    private static String sPackageName = AppUtil.getAppPackageName();
    private static String sVersionName = AppUtil.getVersionName();
    private static String sVersionNumber = String.valueOf(AppUtil.getVersionCode());


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Refreshed before each request, so a long-running process sends the new day once the date
        // changes.
        sToday = DateUtil.getTodayString();
        Request.Builder builder = request.newBuilder();
        String method = request.method();
        if ("GET".equals(method)) {
            HttpUrl.Builder urlBuilder = request.url().newBuilder();
            // addQueryParameter appends, so a parameter the caller already set, such as today, is
            // sent twice rather than replaced.
            urlBuilder.addQueryParameter("today", sToday)
                    .addQueryParameter("app", sPackageName)
                    .addQueryParameter("version", sVersionName)
                    .addQueryParameter("versionNum", sVersionNumber)
                    .addQueryParameter("apiVersion", "1")
                    .addQueryParameter("uid", getUid());
            builder.url(urlBuilder.build());
        } else if ("POST".equals(method)) {
            RequestBody requestBody = request.body();
            if (requestBody instanceof FormBody) {
                FormBody.Builder bodyBuilder = new FormBody.Builder();
                FormBody formBody = (FormBody) requestBody;
                // addEncoded copies the names and values in their already-encoded form, so they
                // are not encoded a second time; the added fields go through add, which encodes
                // them.
                for (int i = 0; i < formBody.size(); i++) {
                    bodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                }

                bodyBuilder.add("today", sToday)
                        .add("app", sPackageName)
                        .add("version", sVersionName)
                        .add("versionNum", sVersionNumber)
                        .add("apiVersion", "1")
                        .add("uid", getUid());

                // Keeps the original method and replaces only the body.
                builder.method(request.method(), bodyBuilder.build());
            }
        }

        return chain.proceed(builder.build());
    }

    /**
     * Returns the cached id; failing that, the stored id; failing that, a newly generated id that
     * is then stored. On Android N and later the id is kjvUser_ followed by the millisecond time
     * and a random int, as in kjvUser_<millis>_<int>. Earlier versions use the time alone.
     */
    private String getUid() {
        if (sUid == null) {
            sUid = Preferences.getString("kjvUid");
            if (TextUtil.isEmpty(sUid)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    sUid = "kjvUser_" + System.currentTimeMillis() + "_" + new Random().nextInt();
                } else {
                    sUid = "kjvUser_" + System.currentTimeMillis();
                }
                Preferences.setString("kjvUid", sUid);
            }
        }
        return sUid;
    }

}

/*
 * OkHttp interceptor that adds the same common fields as BaseParamInterceptor, except the user id.
 * On every request it also sends those fields, plus a stored cookie string, as headers. It then
 * reads the response's Set-Cookie headers and merges each name=value pair into one cookie string.
 * That string is kept in a static volatile field and in Preferences, and the next request sends it
 * back. Package and version values are read from AppUtil on each request rather than cached.
 */
package com.selravel.network.okhttp;

import com.minovex.library.base.AppUtil;
import com.minovex.library.base.DateUtil;
import com.minovex.library.base.Preferences;
import com.minovex.library.base.TextUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.Observable;

public final class KjvBaseParamInterceptor implements Interceptor {

    /**
     * A string of name=value pairs, each ended by ';'. It stays null until it is read from
     * Preferences or set by a merge.
     */
    private static volatile String mCookie;
    /**
     * Recomputed at the start of every request, so each request sends the current date.
     */
    private static String sToday = DateUtil.getTodayString();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // A static field shared by all requests; each request overwrites it with the current day
        // before using it.
        sToday = DateUtil.getTodayString();
        String method = request.method();
        Request.Builder builder = request.newBuilder();
        if ("GET".equals(method)) {
            HttpUrl.Builder urlBuilder = request.url().newBuilder();
            urlBuilder.addQueryParameter("today", sToday)
                    .addQueryParameter("app", AppUtil.getAppPackageName())
                    .addQueryParameter("version", AppUtil.getVersionName())
                    .addQueryParameter("versionNum", String.valueOf(AppUtil.getVersionCode()))
                    .addQueryParameter("apiVersion", "1");
            builder.url(urlBuilder.build());
        } else if ("POST".equals(method)) {
            RequestBody requestBody = request.body();
            if (requestBody instanceof FormBody) {
                FormBody.Builder bodyBuilder = new FormBody.Builder();
                FormBody formBody = (FormBody) requestBody;
                for (int i = 0; i < formBody.size(); i++) {
                    bodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                }

                bodyBuilder.add("today", sToday)
                        .add("app", AppUtil.getAppPackageName())
                        .add("version", AppUtil.getVersionName())
                        .add("versionNum", String.valueOf(AppUtil.getVersionCode()))
                        .add("apiVersion", "1");

                builder.method(request.method(), bodyBuilder.build());
            }
        }

        // Headers are added for every method, including POSTs whose non-form bodies got no extra
        // fields. addHeader appends, so a cookie header the caller already set is not replaced.
        Request build = builder
                .addHeader("cookie", getCookie())
                .addHeader("today", sToday)
                .addHeader("app", AppUtil.getAppPackageName())
                .addHeader("version", AppUtil.getVersionName())
                .addHeader("versionNum", String.valueOf(AppUtil.getVersionCode()))
                .addHeader("apiVersion", "1")
                .build();
        Response proceed = chain.proceed(build);
        if (proceed != null) {
            List<String> strings = proceed.headers("Set-Cookie");
            if (strings != null && !strings.isEmpty()) {
                StringBuilder allCookiesValue = new StringBuilder();
                // Observable.from runs synchronously here, so every merge finishes before the
                // response is returned.
                Observable.from(strings)
                        .map(s -> s.split(";")[0])
                        .subscribe(value -> {
                            allCookiesValue.append(value);
                            allCookiesValue.append(";");
                            if (null != allCookiesValue) {
                                // Merged into the stored cookies after each cookie, so the stored
                                // string and the in-memory copy match once all are processed.
                                mergeCookie(value);
                            }
                        });
            }
        }

        return proceed;
    }

    /**
     * Replaces the cookie with the same name in the stored cookies, or appends it, keeping the others.
     */
    private static synchronized void mergeCookie(String value) {
        // Falls back to Preferences while there is no in-memory copy yet.
        String current = mCookie != null ? mCookie : Preferences.getString("serverCookie");
        // The name is the text before the first '='. For example, current "sid=1;lang=en;" merged
        // with "sid=2" gives "lang=en;sid=2;".
        String name = value.split("=", 2)[0].trim();
        StringBuilder merged = new StringBuilder();
        if (!TextUtil.isEmpty(current)) {
            for (String part : current.split(";")) {
                // Skips the empty piece left after a trailing ';' and drops any pair that has the
                // same name.
                if (!part.isEmpty() && !part.split("=", 2)[0].trim().equals(name)) {
                    merged.append(part).append(";");
                }
            }
        }
        merged.append(value).append(";");
        // Both the stored and the in-memory copy are written under the class lock, so concurrent
        // merges cannot interleave.
        Preferences.setString("serverCookie", merged.toString());
        mCookie = merged.toString();
    }

    /**
     * Reads Preferences only while the field is null and returns "" when nothing is stored. A null
     * from Preferences leaves the field null, so the next call reads Preferences again.
     */
    private String getCookie() {
        if (null == mCookie) {
            mCookie = Preferences.getString("serverCookie");
            if (TextUtil.isEmpty(mCookie)) {
                return "";
            } else {
                return mCookie;
            }
        } else {
            return mCookie;
        }
    }
}

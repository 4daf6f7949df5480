/*
 * Stamps each outgoing request with client metadata and keeps a server cookie across requests.
 * intercept refreshes the shared date and adds the metadata as query parameters on GET or as extra
 * fields on form-encoded POST bodies. It then adds the metadata again as headers, along with the
 * cookie and user agent. Each Set-Cookie in the response is merged into the stored cookie string
 * that getCookie supplies to later requests.
 */
package network;

import android.os.Build;

import com.minovex.library.base.AppInfo;
import com.minovex.library.base.DateUtil;
import com.minovex.library.base.StringUtil;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import prefs.PrefsHelper;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
    /**
     * Recomputed at the start of every request, so each request sends the current date.
     */
    private static String today = DateUtil.getTodayString();
    /**
     * In-memory copy of the persisted cookie string, shared by all instances, where null means not
     * loaded yet. It is volatile so a value written by one request thread is seen by others.
     */
    private static volatile String cookie = null;

    /**
     * Reads preferences only while the cache is null, and with nothing stored it returns "", so
     * the cookie header is sent empty.
     */
    private String getCookie() {
        if (cookie == null) {
            cookie = PrefsHelper.getString("serverCookie");
            if(StringUtil.isEmpty(cookie)) {
                return "";
            }
        }
        return cookie;
    }

    private String getUserAgent() {
        return "Android/" + Build.VERSION.SDK_INT + "/ kjv.bible.kingjamesbible/" + AppInfo.getVersionName();
    }
    
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        today = DateUtil.getTodayString();
        String method = request.method();
        Request.Builder builder = request.newBuilder();
        if ("GET".equals(method)) {
            // addQueryParameter appends, so existing parameters stay and a URL already carrying
            // one of these names ends up with it twice.
            HttpUrl.Builder builderUrl = request.url().newBuilder();
            builderUrl
                    .addQueryParameter("today", today)
                    .addQueryParameter("app", AppInfo.getPackageName())
                    .addQueryParameter("version", AppInfo.getVersionName())
                    .addQueryParameter("versionNum", String.valueOf(AppInfo.getVersionCode()))
                    .addQueryParameter("apiVersion", "1");
            HttpUrl httpUrl = builderUrl.build();
            builder.url(httpUrl);
        } else if ("POST".equals(method)) {
            RequestBody body = request.body();
            // Only form bodies get the extra fields. JSON or other bodies pass unchanged, with the
            // metadata sent in headers alone.
            if (body instanceof FormBody) {
                FormBody.Builder newFormBuilder = new FormBody.Builder();
                FormBody oldFormBody = (FormBody) body;
                for (int i = 0; i < oldFormBody.size(); i++) {
                    // FormBody is immutable, so fields are copied into a new builder, and
                    // addEncoded keeps them as already encoded instead of encoding them again.
                    newFormBuilder.addEncoded(oldFormBody.encodedName(i), oldFormBody.encodedValue(i));
                }
                newFormBuilder
                        .add("today", today)
                        .add("app", AppInfo.getPackageName())
                        .add("version", AppInfo.getVersionName())
                        .add("versionNum", String.valueOf(AppInfo.getVersionCode()))
                        .add("apiVersion", "1");
                builder.method(request.method(), newFormBuilder.build());
            }
        }

        // The country header is the default locale's region lower-cased, such as "us", or empty
        // when the locale names no region.
        request = builder
                .addHeader("cookie", getCookie())
                .addHeader("today", today)
                .addHeader("app", AppInfo.getPackageName())
                .addHeader("version", AppInfo.getVersionName())
                .addHeader("versionNum", String.valueOf(AppInfo.getVersionCode()))
                .addHeader("apiVersion", "1")
                .addHeader("platform", "Android")
                .addHeader("country", Locale.getDefault().getCountry().toLowerCase())
                .addHeader("user-agent", getUserAgent())
                .build();
        Response request1 = chain.proceed(request);
        if (request1 != null) {
            List<String> headers = request1.headers("Set-Cookie");
            if (headers != null && !headers.isEmpty()) {
                // Keep only the name=value part of each cookie and persist the joined result
                StringBuilder sb = new StringBuilder();
                // Keeps only name=value from each Set-Cookie header and joins them with trailing
                // ";". For example, "a=1; Path=/" and "b=2" give "a=1;b=2;". Each is merged into
                // the stored cookies, replacing the one with the same name and keeping the others.
                // This runs synchronously, so the stored value is complete before the response is
                // returned.
                rx.Observable.from(headers).map(s -> s.split(";")[0])
                        .subscribe(s -> {
                            sb.append(s);
                            sb.append(";");
                            mergeCookie(s);
                        });
            }
        }

        return request1;
    }

    /**
     * Replaces the cookie with the same name in the stored cookies, or appends it, keeping the others.
     */
    private static synchronized void mergeCookie(String value) {
        String current = cookie != null ? cookie : PrefsHelper.getString("serverCookie");
        // The name is the text before the first "=", trimmed, so " a=1" and "a=9" match.
        String name = value.split("=", 2)[0].trim();
        StringBuilder merged = new StringBuilder();
        if (!StringUtil.isEmpty(current)) {
            for (String part : current.split(";")) {
                // Stored "a=1;b=2;" merged with "a=3" keeps only "b=2", giving "b=2;a=3;", so a
                // replaced cookie moves to the end.
                if (!part.isEmpty() && !part.split("=", 2)[0].trim().equals(name)) {
                    merged.append(part).append(";");
                }
            }
        }
        merged.append(value).append(";");
        // Preferences and cache get the same string, and synchronized keeps two responses merging
        // at once from losing each other's cookie.
        PrefsHelper.putString("serverCookie", merged.toString());
        cookie = merged.toString();
    }
}

/*
 * OkHttp interceptor that stamps each request with the date, app name, version name, version code
 * and API version, and keeps a server cookie across requests. GET requests get these as query
 * parameters and POST form bodies get them as form fields. Every request gets them as headers,
 * along with the stored cookie. Set-Cookie headers in each response are merged into a cookie
 * string that is cached in a static field and saved in preferences, and later requests send it
 * back. The date and cookie fields are static and shared by all instances.
 */
package app.network;

import com.minovex.library.base.AppInfo;
import com.minovex.library.base.DateUtil;
import com.minovex.library.base.StringUtil;

import java.io.IOException;
import java.util.List;

import prefs.PrefsHelper;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.Observable;

public final class HeaderInterceptor implements Interceptor {
    /**
     * Recomputed at the start of every request, so each request sends the current date.
     */
    private static String todayStamp = DateUtil.getTodayString();

    /**
     * Volatile so a cookie merged on one network thread is visible to requests on other threads;
     * null means it has not been loaded from preferences yet.
     */
    private static volatile String serverCookie = null;

    /**
     * Loads the stored cookie on first use. When StringUtil.isEmpty reports it empty, the header
     * gets an empty string, and if the field is still null the load is tried again on the next
     * call.
     */
    private String loadServerCookie() {
        if (serverCookie == null) {
            serverCookie = PrefsHelper.getString("serverCookie");
            if (StringUtil.isEmpty(serverCookie)) {
                return "";
            }
        }
        return serverCookie;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        // Computed once before any part of the request is built, so the query, form and headers
        // all carry the same value.
        todayStamp = DateUtil.getTodayString();

        String method = original.method();
        Request.Builder requestBuilder = original.newBuilder();
        if ("GET".equals(method)) {
            HttpUrl httpUrl = original.url();
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            // addQueryParameter appends, so a URL that already has a parameter with one of these
            // names ends up with both.
            urlBuilder.addQueryParameter("today", todayStamp)
                    .addQueryParameter("app", AppInfo.getAppName())
                    .addQueryParameter("version", AppInfo.getVersionName())
                    .addQueryParameter("versionNum", String.valueOf(AppInfo.getVersionCode()))
                    .addQueryParameter("apiVersion", "1");
            requestBuilder.url(urlBuilder.build());
        } else if ("POST".equals(method)) {
            // Only form bodies get the extra fields; other POST bodies and other methods are sent
            // with the headers alone.
            RequestBody body = original.body();
            if (body instanceof FormBody) {
                FormBody formBody = (FormBody) body;
                FormBody.Builder formBuilder = new FormBody.Builder();
                for (int i = 0; i < formBody.size(); i++) {
                    // addEncoded copies the existing pairs as already encoded, so they are not
                    // encoded a second time.
                    formBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                }
                formBuilder.add("today", todayStamp)
                        .add("app", AppInfo.getAppName())
                        .add("version", AppInfo.getVersionName())
                        .add("versionNum", String.valueOf(AppInfo.getVersionCode()))
                        .add("apiVersion", "1");
                requestBuilder.method(original.method(), formBuilder.build());
            }
        }

        // addHeader appends, so these headers sit beside any headers of the same name already on
        // the request.
        requestBuilder.addHeader("cookie", loadServerCookie())
                .addHeader("today", todayStamp)
                .addHeader("app", AppInfo.getAppName())
                .addHeader("version", AppInfo.getVersionName())
                .addHeader("versionNum", String.valueOf(AppInfo.getVersionCode()))
                .addHeader("apiVersion", "1");

        Response response = chain.proceed(requestBuilder.build());
        if (response != null) {
            List<String> headers = response.headers("Set-Cookie");
            if (headers != null && !headers.isEmpty()) {

                // keep the name=value part of every Set-Cookie header and persist the joined string
                StringBuilder cookie = new StringBuilder();
                // Keeps only the text before the first ';' of each header. For example, "a=1;
                // Path=/" and "b=2" are stored as "a=1;b=2;". Each is merged into the stored
                // cookies, replacing the one with the same name and keeping the others.
                Observable.from(headers).map((cookieStr) -> cookieStr.split(";")[0])
                        .subscribe((s) -> {
                            cookie.append(s).append(";");
                            // Headers are merged in order, so a later cookie with the same name
                            // replaces an earlier one.
                            mergeCookie(s);
                        });
            }
        }
        return response;
    }

    /**
     * Replaces the cookie with the same name in the stored cookies, or appends it, keeping the others.
     */
    private static synchronized void mergeCookie(String value) {
        // Uses the in-memory copy first and falls back to preferences when nothing has been loaded
        // yet.
        String current = serverCookie != null ? serverCookie : PrefsHelper.getString("serverCookie");
        // The cookie name is the text before the first '=', trimmed.
        String name = value.split("=", 2)[0].trim();
        StringBuilder merged = new StringBuilder();
        if (!StringUtil.isEmpty(current)) {
            for (String part : current.split(";")) {
                // For example, stored "a=1;b=2;" merged with "a=3" keeps only "b=2;" here and then
                // yields "b=2;a=3;".
                if (!part.isEmpty() && !part.split("=", 2)[0].trim().equals(name)) {
                    merged.append(part).append(";");
                }
            }
        }
        merged.append(value).append(";");
        PrefsHelper.putString("serverCookie", merged.toString());
        // The method is synchronized on the class, so merges from concurrent responses run one at
        // a time.
        serverCookie = merged.toString();
    }
}

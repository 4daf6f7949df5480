/*
 * Fires tracking pings for an ad's impression and click URLs. reportShow and reportClick take the
 * URL list from LearningsData, read the WebView user agent, and hand a loop over the URLs to
 * TaskRunner. Each URL goes through reportTrackUrlWithUA, which sends a GET with that user agent
 * via doOkHttpGet and follows 302 redirects itself. The outcome of each ping is not passed back to
 * callers of reportShow or reportClick.
 */
package com.minovex.learnings.core;

import android.content.Context;

import com.minovex.adsdk.common.TaskRunner;
import com.minovex.adsdk.common.util.AdLog;
import com.minovex.learnings.action.WebViewCache;
import com.minovex.learnings.core.data.LearningsData;
import com.minovex.learnings.utils.Utils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TrackerUtils {

    private static final String TAG = "AD.Learning.Track";
    private static final long TIME_OUT = 30; //http请求超时时间

    /**
     * Appends params to the URL as a query string, builds a fresh OkHttpClient with 30-second
     * timeouts and connection retry, and runs the GET synchronously, so it must be called off the
     * main thread. The caller owns the returned Response and must close it. For example, a URL
     * without '?' given a=1 and b=2 becomes url?a=1&b=2, while one already holding x=1 gets
     * &a=1&b=2. With null params, only a trailing '?' is added when missing.
     */
    private static Response doOkHttpGet(String requestUrl, Map<String, String> headers,
                                               Map<String, String> params) throws IOException {
        if (params == null) {
            params = new LinkedHashMap<>();
        }
        StringBuilder sb = new StringBuilder(requestUrl);
        if(!requestUrl.contains("?")) {
            sb.append("?");
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // '&' goes before a pair once any '=' appears in the URL so far, which covers both an
            // existing query and a pair added by an earlier iteration.
            if(sb.toString().contains("=")) {
                sb.append("&");
            }
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(urlEncode(entry.getValue()));
        }

        URL reqUrl = new URL(sb.toString());
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(reqUrl);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.retryOnConnectionFailure(true);
        builder.connectTimeout(TIME_OUT, TimeUnit.SECONDS).
                readTimeout(TIME_OUT, TimeUnit.SECONDS).
                writeTimeout(TIME_OUT, TimeUnit.SECONDS);

        OkHttpClient okHttpClient = builder.build();
        try {
            Call call = okHttpClient.newCall(requestBuilder.build());
            Response response = call.execute();
            AdLog.debug(TAG,"doOkHttpGet  status :"+response.code()+"   url :"+requestUrl);
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    public static void reportClick(final Context context, final LearningsData data) {
        if (data == null) {
            return;
        }
        final List<String> urls = data.getClickTrackUrls();
        if (urls == null || urls.isEmpty()) {
            return;
        }

        // The user agent is read on the calling thread, before the task is handed to TaskRunner.run.
        final String userAgent = WebViewCache.getWebViewUA(context);
        TaskRunner.run(new Runnable() {
            @Override
            public void run() {
                for (String url : urls) {
                    reportTrackUrlWithUA(url, userAgent);
                }
            }
        });
    }

    /**
     * Same flow as reportClick, applied to the impression URLs.
     */
    public static void reportShow(final Context context, final LearningsData data) {
        if (data == null) {
            return;
        }
        final List<String> urls = data.getImpTrackUrls();
        if (urls == null || urls.isEmpty()) {
            return;
        }

        final String userAgent = WebViewCache.getWebViewUA(context);
        TaskRunner.run(new Runnable() {
            @Override
            public void run() {
                for (String url : urls) {
                    reportTrackUrlWithUA(url, userAgent);
                }
            }
        });
    }

    /**
     * Returns true only when the final response is 200. A 302 recurses on its Location header with
     * the same user agent. A 302 without Location, any other status, a non-HTTP URL or any
     * exception gives false.
     */
    public static boolean reportTrackUrlWithUA(String url, String userAgent) {
        boolean flag = false;
        try {
            if ((!Utils.isHttpUrl(url))) {
                return false;
            }
            if (Utils.isGPDetailUrl(url)) {
                url = url.replace("market://", "https://play.google.com/store/apps/");
            }
            Map<String, String> headers = new HashMap<>();
            headers.put("User-Agent", userAgent);

            Response result = TrackerUtils.doOkHttpGet(url, headers, null);
            // Closing releases only the body, so the status code and headers read below stay
            // available.
            result.close();
            if (result.code() == 302) {
                String newUrl = result.headers().get("Location");
                if (newUrl == null) {
                    return false;
                } else {
                    return reportTrackUrlWithUA(newUrl, userAgent);
                }
            } else if (result.code() == 200) {
                flag = true;
            }
        } catch (Exception ex) {
            flag = false;
        }
        return flag;
    }

    private static String urlEncode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

}

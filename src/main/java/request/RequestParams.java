/*
 * Builds both parts once in the constructor from a UserTagConfig. The config's app id and a fixed
 * platform go into the query map. The package name, app version, OS version, brand, model and the
 * default locale's country and language go into a map that becomes a JSON string body. The getters
 * return what was stored.
 */
package request;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import setup.UserTagConfig;

/**
 * The query and body of a user tag config request: which app and platform ask (query), and the
 * device facts the server computes the tags from (a JSON body).
 */
public class RequestParams {
    /**
     * LinkedHashMap keeps insertion order, so the query parameters come out in the order they were
     * put.
     */
    private final Map<String, String> queryParams = new LinkedHashMap<>();
    private final String body;

    public RequestParams(UserTagConfig config) {
        Context context = config.getContext();
        queryParams.put("app_id", config.getAppId());
        queryParams.put("platform", "android");

        // Also a LinkedHashMap, so the JSON keys follow this insertion order.
        Map<String, Object> device = new LinkedHashMap<>();
        device.put("package_name", context.getPackageName());
        device.put("app_version", appVersion(context));
        device.put("os_version", Build.VERSION.RELEASE);
        device.put("device_brand_name", Build.BRAND);
        device.put("device_model", Build.MODEL);
        device.put("country", Locale.getDefault().getCountry());
        device.put("device_language", Locale.getDefault().getLanguage());
        body = new JSONObject(device).toString();
    }

    private static String appVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A null versionName or a failed package lookup both give an empty app_version, so
            // building the request never fails on the version.
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the field itself, not a copy, so a caller's edits change these parameters.
     */
    public Map<String, String> getQueryParams() {
        return queryParams;
    }

    public String getBody() {
        return body;
    }
}

/*
 * Performs blocking HTTP GET requests and returns the response body as text. When the body is JSON
 * with a "data" object, only that object's JSON is returned. Otherwise the raw body comes back. A
 * non-200 status or any exception during the request yields null, and the connection is always
 * disconnected afterwards.
 */
package net.jalvovia;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.NoOpHelper;

public class HttpUtils {

    /**
     * 发送get请求
     *
     * @param url    请求url
     * @param params 请求参数，键值对保存
     */
    public static String get(String url, Map<String, String> params) {
        HttpURLConnection conn = null;
        String result = null;
        try {
            StringBuilder paramUrl = new StringBuilder(url);
            // A non-null map always adds "?", so an empty map gives a URL ending in "?".
            if (params != null) {
                paramUrl.append("?");
                paramUrl.append(buildQuery(params, "UTF-8"));
            }
            conn = openConnection2(paramUrl.toString(), "GET");
            result = readResponseData(conn);
        } catch (Exception e) {
            // Errors are swallowed; callers only see a null result.
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }


    /**
     * 将参数编码
     *
     * @param enc    编码
     */
    public static String buildQuery(Map<String, String> params, String enc) throws Exception {
        StringBuilder query = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Keys are appended as given; only values are URL-encoded, so a space in a value
                // becomes "+". For example {a: "x y"} gives "a=x+y".
                query.append(entry.getKey()).append("=");
                query.append(URLEncoder.encode(entry.getValue(),enc)).append("&");
            }
            // Drops the trailing "&" after the last pair. An empty map gives an empty string.
            if (query.length() > 0) {
                query.deleteCharAt(query.length() - 1);
            }
        }
        return query.toString();
    }

    public static String readResponseData(HttpURLConnection conn) throws Exception {
        String result = null;
        int code = conn.getResponseCode();
        // Only exactly 200 is read; any other status, 204 included, returns null.
        if (code == 200) {
            String response = readStream(conn.getInputStream());
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Throws when "data" is missing or is not an object, which falls to the catch and
                // returns the whole body.
                jsonObject = jsonObject.getJSONObject("data");
                return jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                return response;
            }
        }
        return result;
    }

    public static HttpURLConnection openConnection2(String path, String method) throws Exception {
        NoOpHelper.doNothing();
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Connect and read each time out after 10 seconds.
        conn.setConnectTimeout(10 * 1000);
        conn.setReadTimeout(10 * 1000);
        conn.setRequestMethod(method);
        return conn;
    }

    private static String readStream(InputStream inputStream) throws Exception {
        // Decodes with the platform default charset. readLine strips line breaks, so multi-line
        // bodies are joined with no separator.
        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder response = new StringBuilder();
        String line;
        while ((line = br.readLine()) != null) {
            response.append(line);
        }
        return response.toString();
    }

}

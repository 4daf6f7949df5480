/*
 * Parses and writes JSON through one shared Gson instance.
 */
package app.util2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class JsonUtil {

    /**
     * Gives null for empty input, malformed JSON, a JSON null or an empty array. So "[]" gives
     * null, while ["a"] gives a one-element list.
     */
    public static List<String> parseStringList(String values) {
        if (TextUtils.isEmpty(values)) {
            return null;
        }

        try {
            // The anonymous TypeToken subclass keeps the List<String> generic type for Gson at
            // runtime.
            Type t = new TypeToken<List<String>>() {
            }.getType();
            List<String> result = gson.fromJson(values, t);
            return result != null && !result.isEmpty() ? result : null;
        } catch (Throwable e) {
            // malformed input is treated as no list
        }
        return null;
    }

    /**
     * Static fields are initialised when the class loads, before any method runs, so
     * parseStringList can use it even though it is declared earlier.
     */
    private static Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public static String toJson(Object value) {
        return gson.toJson(value);
    }
}

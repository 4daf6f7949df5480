package app.push.db;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/** Stores a push's extension key/values in its extension column as a JSON object; null stays null. */
public final class TipView {

    private static final Gson GSON = new Gson();

    private TipView() {
    }

    public static String extensionToString(Map<String, String> extension) {
        return extension == null ? null : GSON.toJson(extension);
    }

    public static Map<String, String> stringToExtension(String value) {
        return value == null ? null : GSON.fromJson(value, new TypeToken<Map<String, String>>() { }.getType());
    }
}

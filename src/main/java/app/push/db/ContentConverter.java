package app.push.db;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** Stores a push's content ids in its contents column as a JSON array; null stays null. */
public final class ContentConverter {

    private static final Gson GSON = new Gson();

    private ContentConverter() {
    }

    public static String contentsToString(List<String> contents) {
        return contents == null ? null : GSON.toJson(contents);
    }

    public static List<String> stringToContents(String value) {
        return value == null ? null : GSON.fromJson(value, new TypeToken<List<String>>() { }.getType());
    }
}

package of;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Stores a list of strings in one TEXT column as a JSON array, so items that hold commas or quotes
 * come back unchanged. Text that is not a JSON array reads as an empty list.
 */
public class ArrayListStringConverter {
    private static final Gson GSON = new Gson();

    public String joinStrings(ArrayList<String> list) {
        return GSON.toJson(list);
    }

    public ArrayList<String> splitStrings(String text) {
        try {
            ArrayList<String> list = GSON.fromJson(text, new TypeToken<ArrayList<String>>() {}.getType());
            return list != null ? list : new ArrayList<>();
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }
}

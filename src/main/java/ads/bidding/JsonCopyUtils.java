/*
 * Builds deep copies of Gson trees. copyArray and copyObject each create a new container and fill
 * it through copyElement, which recurses into nested objects and arrays, so edits to the copy's
 * containers never reach the source.
 */
package ads.bidding;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;

public class JsonCopyUtils {

    public static JsonArray copyArray(JsonArray array) {
        JsonArray newArray = new JsonArray();
        for (JsonElement item : array) {
            JsonElement element = copyElement(item);
            newArray.add(element);
        }
        return newArray;
    }

    /**
     * Primitives are returned as the same instance rather than rebuilt. A null element maps to
     * null, and JSON null maps to the shared JsonNull.
     */
    private static JsonElement copyElement(JsonElement element) {
        if (element == null) {
            return null;
        } else if (element.isJsonObject()) {
            return copyObject(element.getAsJsonObject());
        } else if (element.isJsonArray()) {
            return copyArray(element.getAsJsonArray());
        } else if (element.isJsonNull()) {
            return JsonNull.INSTANCE;
        } else {
            return element;
        }
    }

    public static JsonObject copyObject(JsonObject object) {
        JsonObject newObject = new JsonObject();
        Set<Map.Entry<String, JsonElement>> entries = object.entrySet();
        for (Map.Entry<String, JsonElement> entry : entries) {
            JsonElement element = copyElement(entry.getValue());
            newObject.add(entry.getKey(), element);
        }
        return newObject;
    }
}

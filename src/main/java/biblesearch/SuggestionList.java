package biblesearch;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored search history, newest first, as it is kept in the preference
 * {@code Prefkey.searchHistory} (JSON {"a":[{"a":"query"}, ...]}).
 */
public class SuggestionList {
    @SerializedName("a")
    public List<Item> items = new ArrayList<>();

    public static class Item {
        @SerializedName("a")
        String text;

        public Item() {
        }

        public Item(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    public List<Item> getItems() {
        return items;
    }

    public int size() {
        return items.size();
    }
}

/*
 * Joins strings with a comma after each one and splits them back, with no escaping of commas
 * inside values.
 */
package converter;

import android.text.TextUtils;

import com.minovex.library.base.CollectionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Converts a String list to and from a comma-separated string.
 */
public class StringListConverter {
    /**
     * ["a", "b"] gives "a,b,", and a value like "x,y" comes back as two entries after
     * splitStrings.
     */
    public String joinStrings(List<String> list) {
        if (CollectionUtil.isEmpty(list)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String s : list) {
            sb.append(s);
            sb.append(",");
        }
        return sb.toString();
    }

    public List<String> splitStrings(String s) {
        if (TextUtils.isEmpty(s)) {
            return new ArrayList<>();
        }
        try {
            List<String> strings = Arrays.asList(s.split(","));
            if (CollectionUtil.isEmpty(strings)) {
                return new ArrayList<>();
            } else {
                // Arrays.asList gives a fixed-size list, so callers cannot add or remove entries
                // here, unlike the list returned for empty input.
                return strings;
            }
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}

/*
 * Turns integer lists into text and back. Each value is written with a trailing comma, and parsing
 * tolerates that comma and skips any bad piece.
 */
package converter;

import android.text.TextUtils;

import com.minovex.library.base.CollectionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Converts an integer list to and from a comma-separated string.
 */
public class IntegerListConverter {
    /**
     * Each element is followed by a comma, so [1, 2] gives "1,2,", and an empty list gives "".
     */
    public String joinIntegers(ArrayList<Integer> list) {
        if (CollectionUtil.isEmpty(list)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Integer s : list) {
            sb.append(s);
            sb.append(",");
        }
        return sb.toString();
    }

    public ArrayList<Integer> splitIntegers(String s) {
        if (TextUtils.isEmpty(s)) {
            return new ArrayList<>();
        }
        try {
            // split drops trailing empty pieces, so "1,2," yields ["1", "2"] and the last comma
            // adds no entry.
            List<String> strings = Arrays.asList(s.split(","));
            if (CollectionUtil.isEmpty(strings)) {
                return new ArrayList<>();
            } else {
                ArrayList<Integer> result = new ArrayList<>();
                for (String s1 : strings) {
                    try {
                        // A piece that fails to parse, such as the blank in "1,,2", is logged and
                        // skipped rather than failing the whole string.
                        result.add(Integer.parseInt(s1));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return result;
            }
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}

/*
 * Round-trips lists of longs through text. Joining writes a comma after each value, and splitting
 * reverses it while skipping pieces that do not parse.
 */
package converter;

import android.text.TextUtils;

import com.minovex.library.base.CollectionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Converts a long list to and from a comma-separated string.
 */
public class LongListConverter {
    /**
     * For example, [5, 7] becomes "5,7,", and an empty list gives "".
     */
    public String joinLongs(ArrayList<Long> list) {
        if (CollectionUtil.isEmpty(list)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Long s : list) {
            sb.append(s);
            sb.append(",");
        }
        return sb.toString();
    }

    public ArrayList<Long> splitLongs(String s) {
        if (TextUtils.isEmpty(s)) {
            return new ArrayList<>();
        }
        try {
            // Trailing empty pieces are dropped by split, so the final comma adds nothing: "5,7,"
            // gives ["5", "7"].
            List<String> strings = Arrays.asList(s.split(","));
            if (CollectionUtil.isEmpty(strings)) {
                return new ArrayList<>();
            } else {
                ArrayList<Long> result = new ArrayList<>();
                for (String s1 : strings) {
                    try {
                        // A piece that Long.parseLong rejects, like "x" in "5,x,7", is logged and
                        // left out, giving [5, 7].
                        result.add(Long.parseLong(s1));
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

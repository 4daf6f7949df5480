package com.minovex.library.base;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {


    public static String stripHtml(String source) {
        if (isEmpty(source)) {
            return "";
        }
        // Removes each run from a < to the next >, then trims: "<b>Hi</b> " becomes "Hi".
        Pattern p = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);//加入，CASE_INSENSITIVE 忽略大小写
        Matcher m = p.matcher(source);
        String res = m.replaceAll("");
        return res.trim();
    }

    public static boolean isEmpty(CharSequence str) {
        // Whitespace counts as content, so " " gives false.
        if (str == null || str.length() == 0)
            return true;
        else
            return false;
    }
}

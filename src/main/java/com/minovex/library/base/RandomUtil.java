package com.minovex.library.base;

import android.text.TextUtils;

import java.util.Random;

public class RandomUtil {

    /**
     * 获取随机的范围在[0-bound)的Int
     */
    public static int nextRandomInt(int bound) {
        Random random = new Random();
        // bound must be positive, because Random.nextInt throws IllegalArgumentException for zero
        // or less.
        return random.nextInt(bound);
    }

    /**
     * 判断字符串是空或者“null”
     */
    public static boolean isEmptyOrNull(String str) {
        // Only the exact lowercase text "null" matches; "NULL" does not.
        return TextUtils.isEmpty(str) || str.equals("null");
    }
}

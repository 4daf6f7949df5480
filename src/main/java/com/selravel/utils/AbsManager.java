/*
 * Returns a path that parses as an absolute URI unchanged and appends any other name to a fixed
 * image base URL.
 */
package com.selravel.utils;

import android.net.Uri;
import android.text.TextUtils;

public abstract class AbsManager {

    public static String getImgResourceUrl(String fileName) {
        if (isAbsolutePath(fileName)) return fileName;
        String imgUrl = "http://img.example/bibleverse/";
        return imgUrl + fileName;
    }

    /**
     * 判断路径是否绝对路
     *
     * @param path
     * @return true:绝对路径 false:相对路径
     */
    private static boolean isAbsolutePath(String path) {
        // An empty or null path counts as relative, so it is still appended to the base URL.
        if (TextUtils.isEmpty(path)) return false;
        Uri uri = Uri.parse(path);
        return uri.isAbsolute();
    }
}

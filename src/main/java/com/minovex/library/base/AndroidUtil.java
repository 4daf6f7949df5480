/*
 * Turns asset names, files, paths and plain strings into Uri values, converts dp to pixels, and
 * makes overflow-menu icons visible by reflection. Each helper stands alone and keeps no state,
 * and most return null or 0 instead of throwing when their input is empty or does not exist.
 */
package com.minovex.library.base;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Menu;

import java.io.File;
import java.lang.reflect.Method;

public class AndroidUtil {

    /**
     * dp转化像素
     */
    public static int dpToPx(Context context, int dp) {
        if (context == null) {
            return 0;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to nearest: 3 dp at density 1.5 is 4.5, which rounds to 5 px.
        return Math.round(dp * scale);
    }

    public static Uri assetUri(String assetFileName) {
        return TextUtils.isEmpty(assetFileName) ? null : Uri.parse("file:///android_asset/"+assetFileName);
    }

    public static Uri fileToUri(File file) {
        if (!file.exists()) {
            return null;
        }
        return Uri.parse("file://"+file.getAbsolutePath());
    }

    public static Uri pathToUri(String filePath) {
        boolean fileEmpty = TextUtils.isEmpty(filePath);
        File file = fileEmpty ? null : new File(filePath);
        // 路径不存在则返回null
        if (fileEmpty || !file.exists()) {
            return null;
        }
        return Uri.parse("file://"+file.getAbsolutePath());
    }

    public static Uri stringToUri(String uri) {
        return TextUtils.isEmpty(uri) ? null : Uri.parse(uri);
    }

    /**
     * options菜单可以显示icon图标
     * @param menu 当前的菜单menu
     */
    public static void enableMenuIcons(Menu menu) {
        // The simple-name check leaves other Menu classes alone, since getDeclaredMethod only
        // finds methods declared on that exact class; any reflection failure is printed and the
        // menu stays unchanged.
        if (menu != null && menu.getClass().getSimpleName().equals("MenuBuilder")) {
            try {
                Method m = menu.getClass().getDeclaredMethod(
                    "setOptionalIconsVisible", boolean.class);
                m.setAccessible(true);
                m.invoke(menu, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Removes the today_verse_image/ prefix, ".jpg" and the "-pt", "-ru" and "-es" markers wherever
 * they appear. For example, today_verse_image/sea-ru.jpg becomes sea. Null or empty input gives an
 * empty string.
 */
package com.selravel.utils;

import android.text.TextUtils;

public class GalvoRiaNames {

    public static String cleanImageName (String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return "";
        }

        String imageName = imagePath.replace("today_verse_image/", "");
        imageName = imageName.replace(".jpg", "");
        imageName = imageName.replace("-pt", "");
        imageName = imageName.replace("-ru", "");
        imageName = imageName.replace("-es", "");
        return imageName;
    }

}

package com.selravel.lock.utils;

import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.selravel.base.App;

/** Saves a lock-screen wallpaper to the device's pictures. */
public final class LockWallpaperUtil {
    private LockWallpaperUtil() {
    }

    /** Returns the saved picture's address, or null when it could not be saved. */
    public static String saveBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        try {
            return MediaStore.Images.Media.insertImage(App.appContext.getContentResolver(), bitmap,
                    "wallpaper_" + System.currentTimeMillis(), null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

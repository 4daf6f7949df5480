package com.selravel.utils;

import android.content.res.AssetManager;

import com.selravel.base.App;

import java.io.File;

/**
 * Reads files that ship in the app's assets.
 */
public class AssetUtil {

    /** The asset's text. */
    public static String readAsset(String path) {
        return com.minovex.library.base.GsonUtil.readAssetFile(App.appContext, path);
    }

    /** Copies the asset to {@code dest}; true once the whole file is written. */
    public static boolean copyToFile(AssetManager assets, String path, File dest) {
        return FileUtil.copyAsset(assets, path, dest);
    }
}

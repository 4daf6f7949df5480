package com.selravel.utils;

/** The folder the app keeps its downloaded media in (the Bible audio under bible/kjv). */
public final class StorageDir {
    private StorageDir() {
    }

    public static String getPath() {
        return FileUtil.getMusicDir();
    }
}

/*
 * Keeps one Firebase root at the V1 URL, created on first use, and returns child references below
 * it; the argument is a path under that root, not a full URL.
 */
package com.selravel.firebase;

import com.firebase.client.Firebase;

/**
 * Desc: 管理FB的引用
 */
public class FbManager {
    private static Firebase mV1Firebase;
    public static String FIREBASE_BASE_URL_V1 = "https://app-data.example/v/androidKJV";
    public static String FIREBASE_BASE_URL_TEST = "https://app-data.example/v/test";


    public static Firebase getFirebase(String url) {
        if (mV1Firebase == null) {
            mV1Firebase = new Firebase(FbManager.FIREBASE_BASE_URL_V1);
        }
        return mV1Firebase.child(url);
    }
}

/*
 * Reports whether the device has a connected active network; the other three methods are aliases
 * for isNetworkConnected.
 */
package com.minovex.library.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import logging2.Logger2;

public class NetworkUtil {

    @SuppressLint("MissingPermission")
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // The permission check uses AppContext's package manager and package name; the passed
            // context only supplies the ConnectivityManager.
            if (AppContext.getContext().getPackageManager().checkPermission(android.Manifest.permission.ACCESS_NETWORK_STATE, AppContext.getContext().getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                if (mNetworkInfo != null) {
                    return mNetworkInfo.isConnected();
                }
                // With the permission granted but no active network, the answer is false.
                return false;
            } else {
                // Without ACCESS_NETWORK_STATE the state cannot be read, so the method assumes the
                // device is connected.
                return true;
            }
        } catch (Exception e) {
            // Any exception is logged and then also ends in true.
            Logger2.logError("BaseManager", "get network state error");
        }
        return true;
    }

    public static boolean isConnected(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isNetWorkConnected(Context context) {
        return isNetworkConnected(context);
    }
}

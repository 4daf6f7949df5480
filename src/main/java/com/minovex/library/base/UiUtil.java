package com.minovex.library.base;

import android.app.Activity;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * 跟views的操作
 */
public class UiUtil {

    /**
     * 添加一个fragment
     * @param layoutId 是布局id
     */
    public static void addFragment(@NonNull FragmentManager fm, Fragment fragment, @IdRes int layoutId) {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(layoutId, fragment);
        transaction.commit();
    }


    /**
     * 设置全屏
     */
    public static void setFullScreen(Activity activity) {
        // A null activity is ignored.
        if (activity != null) {
            // Applies only to this activity's window, so each activity must call it.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

}

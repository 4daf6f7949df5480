/*
 * Small view helpers: adding a fragment in one transaction, making an Activity full screen, and
 * picking a stable colour for a string key.
 */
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
        // commit() schedules the add on the main thread instead of running it at once, and throws
        // IllegalStateException once the host's state has been saved.
        transaction.commit();
    }


    /**
     * 设置全屏
     */
    public static void setFullScreen(Activity activity) {
        if (activity != null) {
            // A null activity is ignored.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * A colour for a key (an avatar's background): the same key always gives the same colour.
     */
    public static int getColorByKey(String key) {
        int[] colors = {0xFFE57373, 0xFF64B5F6, 0xFF81C784, 0xFFFFB74D, 0xFFBA68C8, 0xFF4DB6AC};
        // Example: a hash of -7 gives -7 % 6 = -1, and abs gives 1, so the second colour is used;
        // a null key uses hash 0 and the first colour. The remainder stays within -5..5, so abs
        // cannot overflow.
        return colors[Math.abs((key == null ? 0 : key.hashCode()) % colors.length)];
    }

}

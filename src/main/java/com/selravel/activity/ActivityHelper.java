/*
 * Static helpers that make an activity full screen and add a fragment to a container, each
 * delegating to UiUtil. The class also holds a synchronized list that activities are added to and
 * removed from.
 */
package com.selravel.activity;

import android.app.Activity;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.minovex.library.base.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for full-screen activities: sets a window full screen, adds a fragment to a container,
 * and keeps the list of open lock-screen activities.
 */
public final class ActivityHelper {

    /**
     * Holds strong references: each added activity stays here until removeActivity is called with
     * it.
     */
    private static final List<Activity> activities = new ArrayList<>();

    private ActivityHelper() {
    }

    public static void setup(Activity activity) {
        UiUtil.setFullScreen(activity);
    }

    public static void setUp(Activity activity) {
        UiUtil.setFullScreen(activity);
    }

    public static void addFragment(@NonNull FragmentManager fm, Fragment fragment, @IdRes int containerId) {
        UiUtil.addFragment(fm, fragment, containerId);
    }

    public static void addFragmentToActivity(@NonNull FragmentManager fm, Fragment fragment, @IdRes int containerId) {
        UiUtil.addFragment(fm, fragment, containerId);
    }

    /**
     * Duplicates are skipped, so one removeActivity call clears an activity however often it was
     * added. Both methods lock on the class.
     */
    public static synchronized void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}

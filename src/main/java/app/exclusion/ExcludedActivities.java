/*
 * Process-wide singleton that answers whether a given Activity class appears in a held list of
 * classes; the instance is created lazily through a holder class.
 */
package app.exclusion;

import android.app.Activity;

import java.util.List;

/**
 * 维护一组 activity 类，用于判断某个页面是否在其中
 *
 */

public class ExcludedActivities {

    private List<Class<? extends Activity>> activities;

    public static ExcludedActivities getInstance() {
        return ExcludedActivities.InstanceHolder.getInstance();
    }

    /**
     *
     * @param klass activity的klass
     * @return 是否在列表中
     */
    public boolean isExcluded(Class<? extends Activity> klass) {
        // A null class or an unset list both answer false. Otherwise membership is decided by
        // List.contains, which compares Class objects by equality.
        if(klass != null && activities != null) {
            return activities.contains(klass);
        }
        return false;
    }

    private ExcludedActivities() {

    }

    /**
     * The holder class is initialised by the JVM on the first getInstance call, so the single
     * instance is created once and lazily without explicit locking.
     */
    private static class InstanceHolder {
        private static final ExcludedActivities instance = new ExcludedActivities();

        static ExcludedActivities getInstance() {
            return ExcludedActivities.InstanceHolder.instance;
        }
    }

}

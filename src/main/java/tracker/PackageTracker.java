/*
 * Asks the package manager for the package's installer and logs the result, writing "null" when
 * the lookup returns none or throws.
 */
package tracker;

import android.content.Context;
import android.content.pm.PackageManager;

import com.minovex.library.base.AppContext;

import logging2.Logger2;

/** Logs which installer (store) put the given package on the device. */
public class PackageTracker {

    public static void track(String packageName) {
        String installer = null;
        try {
            Context context = AppContext.getContext();
            PackageManager pm = context.getPackageManager();
            installer = pm.getInstallerPackageName(packageName);
        } catch (RuntimeException e) {
            // The error is logged and the info line still follows, with installer left null.
            Logger2.e("PackageTracker", e);
        }
        Logger2.info("PackageTracker", packageName + " installed by " + installer);
    }
}

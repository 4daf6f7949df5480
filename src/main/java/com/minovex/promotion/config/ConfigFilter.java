package com.minovex.promotion.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.minovex.promotion.PlacementRecorder;
import com.minovex.promotion.Promoter;
import com.minovex.promotion.bean.AppModel;
import com.minovex.promotion.bean.Config;

import java.util.ArrayList;

/**
 * Picks the promoted apps of a placement from the config. An app whose package (the "id" of its
 * store link) is installed on the device is filtered out.
 */
public class ConfigFilter {

    /** All apps of the placement, installed or not; an empty list when the placement has none. */
    public static ArrayList<AppModel> getAllAppModels(Config config, String placement) {
        ArrayList<AppModel> appModels = new ArrayList<>();
        for (Config.PlacementItem item : config.placementItems) {
            if (item != null && TextUtils.equals(item.placement, placement) && item.apps != null) {
                appModels.addAll(item.apps);
            }
        }
        return appModels;
    }

    /** The apps of the placement that are not installed, in the config's order. */
    public static ArrayList<AppModel> filterAllUnInstall(Context context, Config config, String placement) {
        ArrayList<AppModel> appModels = new ArrayList<>();
        for (AppModel appModel : getAllAppModels(config, placement)) {
            if (!isInstalled(context, appModel)) appModels.add(appModel);
        }
        return appModels;
    }

    /**
     * One app of the placement that is not installed: the one shown least often there so far
     * (the first in the config's order among equals), or null when all are installed.
     */
    public static AppModel filterOne(Context context, Config config, String placement) {
        PlacementRecorder recorder = Promoter.getInstance().getPlacementRecorder();
        AppModel chosen = null;
        int chosenCount = 0;
        for (AppModel appModel : filterAllUnInstall(context, config, placement)) {
            int count = recorder.getShowCount(placement, appModel.url);
            if (chosen == null || count < chosenCount) {
                chosen = appModel;
                chosenCount = count;
            }
        }
        return chosen;
    }

    private static boolean isInstalled(Context context, AppModel appModel) {
        String packageName = TextUtils.isEmpty(appModel.url) ? null : Uri.parse(appModel.url).getQueryParameter("id");
        if (TextUtils.isEmpty(packageName)) return false;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

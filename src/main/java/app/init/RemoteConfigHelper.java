/*
 * Wraps Firebase Remote Config: a cached instance created lazily, a fetch that applies the audio
 * voice setting, and readers that parse JSON list parameters. getRemoteConfig makes sure a default
 * FirebaseApp exists before first use, and fetchRemoteConfig replaces the cached instance.
 */
package app.init;

import android.text.TextUtils;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.reflect.TypeToken;
import com.minovex.library.base.AppInfo;
import com.minovex.library.base.GsonUtil;
import com.selravel.base.App;
import com.selravel.utils.CrashlyticsUtil;

import java.util.ArrayList;

import app.config.LanguageUtils;
import app.resources.XmlRes;
import app.storage.StorageMigrator;
import logging2.Logger2;
import prefs.PrefsHelper;

public class RemoteConfigHelper {

    private static FirebaseRemoteConfig remoteConfig;

    public static ArrayList<Integer> getPlanHeadRecommendIndexes() {
        try {
            String jsonStr = getRemoteConfig().getString("plan_head_recommend_indexes");
            // An empty string, [], an empty parsed list and any parse failure all return null, so
            // callers never get an empty list; for example, [2,5] returns a two-element list.
            if (TextUtils.isEmpty(jsonStr) || "[]".equals(jsonStr)) {
                return null;
            }
            TypeToken<ArrayList<Integer>> token = new TypeToken<ArrayList<Integer>>() {
            };
            ArrayList<Integer> result = GsonUtil.fromJsonType(jsonStr, token.getType());
            return result.isEmpty() ? null : result;
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
        }
        return null;
    }

    public static FirebaseRemoteConfig getRemoteConfig() {
        // Created on first use; initFirebase runs first so that getInstance has a default app.
        if (remoteConfig == null) {
            initFirebase();
            remoteConfig = FirebaseRemoteConfig.getInstance();
        }
        return remoteConfig;
    }

    public static void initFirebase() {
        try {
            // FirebaseApp.getInstance throws IllegalStateException when no default app exists. The
            // fallback then initializes one from App.appContext, which must already be set.
            FirebaseApp.getInstance();
        } catch (Exception e) {
            FirebaseApp.initializeApp(App.appContext);
        }
    }

    public static void fetchRemoteConfig() {
        try {
            // Get Remote Config instance.
            remoteConfig = FirebaseRemoteConfig.getInstance();

            // The minimum fetch interval is 3600 seconds, one hour. Settings and defaults are
            // applied asynchronously and are not awaited before fetchAndActivate.
            FirebaseRemoteConfigSettings configSettings =
                    new FirebaseRemoteConfigSettings.Builder()
                            .setMinimumFetchIntervalInSeconds(3600)
                            .build();
            remoteConfig.setConfigSettingsAsync(configSettings);

            // Set default Remote Config values from an xml file.
            remoteConfig.setDefaultsAsync(XmlRes.remote_config_defaults);

            remoteConfig.fetchAndActivate()
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            Logger2.info("FirebaseRemoteConfig,", "Fetch Succeeded");
                            boolean useMaleAudio = getRemoteConfig().getBoolean("bible_audio_use_male");
                            // A successful fetch only ever switches to FEMALE: when
                            // bible_audio_use_male is false, it stores FEMALE and starts
                            // background cleanup; a true value changes nothing here.
                            if (!useMaleAudio) {
                                PrefsHelper.putString("select_audio_sound", "FEMALE");
                                StorageMigrator.INSTANCE.cleanupInBackground();
                            }
                        } else {
                            Logger2.info("FirebaseRemoteConfig,", "Fetch Failed");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashlyticsUtil.logException(e);

        }
    }

    public static boolean isUpgradeVersion() {
        try {
            String jsonStr = getRemoteConfig().getString("android_upgrade_version_list");
            if (TextUtils.isEmpty(jsonStr) || "[]".equals(jsonStr)) {
                return false;
            }
            TypeToken<ArrayList<String>> token = new TypeToken<ArrayList<String>>() {
            };
            ArrayList<String> result = GsonUtil.fromJsonType(jsonStr, token.getType());
            if (result.isEmpty()) {
                return false;
            }
            // The version code is compared as a string. For example, with the list ["120","121"]
            // and version code 121, "121" matches and the method returns true.
            String currentVersionCode = AppInfo.getVersionCode() + "";
            if (result.contains(currentVersionCode)) {
                return true;
            }
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
        }
        return false;
    }

    public static boolean shouldUseMaleAudio() {
        // Spanish and Portuguese always get false, whatever the remote value.
        return !LanguageUtils.isSpanish() && !LanguageUtils.isPortuguese()
                && getRemoteConfig().getBoolean("bible_audio_use_male");
    }
}

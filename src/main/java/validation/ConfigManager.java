package validation;

import android.content.Context;

import com.minovex.adsdk.core.config.AdConfigContract;
import com.minovex.adsdk.core.config.model.AdConfigResult;
import com.minovex.adsdk.core.config.model.RemoteAdConfig;
import com.minovex.adsdk.core.config.remote.AdConfigLoader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import ads.AdRequest2;
import app.core.AppLogger;

/**
 * Loads the ad config the SDK starts with: the JSON at the request's config path in the app's
 * assets, checked by {@link ConfigValidator} and resolved into an {@link AdConfigResult}. A
 * later fetch reads the same source again; the mixer keeps its config when nothing changed.
 */
public class ConfigManager {

    private static final String TAG = "ADSDK_ConfigManager";
    private static final ConfigManager INSTANCE = new ConfigManager();

    private AdRequest2 request;
    private volatile boolean initialized;

    public interface ConfigCallback {
        void onSuccess(AdConfigResult result);

        void onFailure(Throwable throwable);
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    private ConfigManager() {
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setRequest(AdRequest2 request) {
        this.request = request;
    }

    /** Loads the bundled config; success marks the manager initialized. */
    public void loadConfig(ConfigCallback callback) {
        AdConfigResult result;
        try {
            result = readConfig();
            result.setInitSource(AdConfigContract.InitSource.ASSET.getValue());
        } catch (Throwable e) {
            AppLogger.logError(TAG, "load ad config failed: " + e.getMessage());
            callback.onFailure(e);
            return;
        }
        initialized = true;
        callback.onSuccess(result);
    }

    /** Reads the config again for the given part; the whole config is always read. */
    public void fetchRemoteConfig(AdConfigLoader.ConfigType type, ConfigCallback callback,
                                  AdConfigContract.RequestTiming timing) {
        AppLogger.logMessage(TAG, "fetch config " + type.getName() + " " + timing);
        AdConfigResult result;
        try {
            result = readConfig();
            result.setInitSource(AdConfigContract.InitSource.ASSET.getValue());
        } catch (Throwable e) {
            callback.onFailure(e);
            return;
        }
        callback.onSuccess(result);
    }

    private AdConfigResult readConfig() throws IOException {
        if (request == null) throw new IllegalStateException("no ad request set");
        String json = readAsset(request.getContext(), request.getConfigPath());
        RemoteAdConfig config = RemoteAdConfig.getFromJson(json);
        ConfigValidator.validateRemoteConfig(config);
        return AdConfigResult.from(config);
    }

    private static String readAsset(Context context, String path) throws IOException {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}

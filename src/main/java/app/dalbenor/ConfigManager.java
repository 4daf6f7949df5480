/*
 * Delivers lists of revenue-event configs to a caller's callback from one of three sources:
 * built-in defaults when the channel check matches, a local config path in local-config mode, or a
 * cached JSON file followed by a remote fetch. In the cached path the file is parsed on the
 * BackgroundWorker thread, and the remote fetch is registered with TaskRunner under a key that
 * listenAppEnterFront runs on the first return to foreground. A fetched config overwrites the
 * cached file and its version is kept in preferences, so the next request sends that version and
 * an unchanged answer produces no callback. The callback can therefore fire twice per request,
 * first for the cached config and then for the remote one.
 */
package app.dalbenor;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ads.bridge.AdValueEvent;
import ads.events.AbstractRevenueEvent;

import channel.ChannelUtils;

import configparser.ConfigSectionParserA;
import configparser.ConfigSectionParserB;
import configparser.ConfigSectionParserD;
import configparser.ConfigSectionParserE;
import configparser.ConfigSectionParserF;
import configparser.ConfigSectionParserG;
import configparser.ConfigSectionParserI;
import configparser.ConfigSectionParserJ;
import configparser.ConfigSectionParserK;
import configparser.ConfigSectionParserL;
import configparser.ConfigSectionParserM;
import configparser.ConfigSectionParserN;
import configparser.ConfigSectionParserO;
import configparser.ConfigSectionParserP;
import configparser.DefaultConfigProvider;

import runtime.RuntimeState;

import core.PreferenceStore;
import core.SdkContext;
import com.minovex.adsdk.common.TaskRunner;

import util.EventReporter;
import util.FileUtils;
import logging2.Logger2;

public class ConfigManager {

    private final String logTag = "GRT_ConfigManager";
    /**
     * Shared by registerEnterFrontTask and listenAppEnterFront; the deferred fetch only runs if
     * both use the same key.
     */
    private final String taskKeyAppEnterFront = "task_key_app_enter_front";
    /**
     * Preference key for the version of the config held in the cached file; reads as an empty
     * string when nothing was saved.
     */
    private final String spKeyConfigVersion = "sp_key_config_version_v2";

    public static ConfigManager getInstance() {
        return InstanceHolder.get();
    }
    private static class InstanceHolder {
        private static final ConfigManager instance = new ConfigManager();
        static ConfigManager get() {
            return instance;
        }
    }
    private ConfigManager() {
    }

    /**
     * Called on the caller's thread for defaults and on the worker thread otherwise, possibly more
     * than once per request.
     */
    public interface ConfigCallback {
        void onSuccess(List<AbstractRevenueEvent> configs);
    }

    private void loadLocalInBackground(AdValueEvent configInfo, ConfigCallback callback) {
        BackgroundWorker.postTask(() -> loadLocalConfig(configInfo, callback));
    }

    private void registerEnterFrontTask(AdValueEvent configInfo, ConfigCallback callback) {
        TaskRunner.getInstance().register(taskKeyAppEnterFront, () -> fetchRemoteInBackground(configInfo, callback));
    }

    /**
     * Local-config mode reads RuntimeState's path rather than configFile, and calls back even when
     * parsing yields an empty list.
     */
    private void notifyCurrentConfig(ConfigCallback callback) {
        Context context = SdkContext.getInstance().getContext();
        String fileContent = FileUtils.readText(context, RuntimeState.getInstance().getLocalConfigPath());
        List<AbstractRevenueEvent> configs = parseConfigs(fileContent);
        callback.onSuccess(configs);
    }

    /**
     * Missing or empty cache, as on a first run, gives no callback at all, leaving the remote
     * fetch as the only source.
     */
    private void loadLocalConfig(AdValueEvent configInfo, ConfigCallback callback) {
        File file = configFile(configInfo.getContext());
        if (!file.exists()) {
            Logger2.log(logTag, "get local config failed, file not exist");
            return;
        }
        String fileContent = FileUtils.readFile(file);
        if (TextUtils.isEmpty(fileContent)) {
            return;
        }
        List<AbstractRevenueEvent> configs = parseConfigs(fileContent);
        callback.onSuccess(configs);
    }

    /**
     * Runs on the worker thread, since fetchConfig blocks on the network. Every failure is caught
     * and reported with buildError's code instead of reaching the callback.
     */
    private void fetchRemoteConfig(AdValueEvent configInfo, ConfigCallback callback) {
        String appId = configInfo.getProductionId();
        String savedVersion = getSavedVersion();

        try {
            // without the cached config file, request the config without a version
            File file = configFile(configInfo.getContext());
            if (!file.exists()) {
                savedVersion = "";
            }

            ConfigRequest configRequest = new ConfigRequest(configInfo);
            JSONObject configData = configRequest.fetchConfig(appId, savedVersion);
            // getString throws JSONException when data has no version key, which buildError maps
            // to "1", the same code as an empty version below.
            String newVersion = configData.getString("version");
            if (TextUtils.isEmpty(newVersion)) {
                throw new IllegalArgumentException("version is null");
            }
            // For example, with saved "7" and server "7" the cached config already delivered by
            // loadLocalConfig stands, so neither the file nor the callback is touched.
            if (TextUtils.equals(newVersion, savedVersion)) {
                Logger2.log(logTag, "config version not change, just return");
                return;
            }

            saveConfigVersion(newVersion);
            String newConfigText = configData.toString();
            FileUtils.writeFile(configFile(configInfo.getContext()), newConfigText);

            // Parses the same text just written, so the callback and the cache hold identical
            // content.
            List<AbstractRevenueEvent> revenueEvents = parseConfigs(newConfigText);
            callback.onSuccess(revenueEvents);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorInfo errorInfo = buildError(e);
            EventReporter.reportConfigError(errorInfo.getCode(), errorInfo.getMessage());
        }
    }

    private void fetchRemoteInBackground(AdValueEvent configInfo, ConfigCallback callback) {
        BackgroundWorker.postTask(() -> fetchRemoteConfig(configInfo, callback));
    }

    private void saveConfigVersion(String versionName) {
        PreferenceStore.getInstance().getPreferences(SdkContext.getInstance().getContext()).putString(spKeyConfigVersion, versionName);
    }

    /**
     * Each section parser appends into one shared list from the same root object, so entries come
     * out in this fixed order. A throw from the JSON constructor or any parser is swallowed:
     * entries added before it stay, later parsers are skipped, and unparsable text gives an empty
     * list.
     */
    List<AbstractRevenueEvent> parseConfigs(String configText) {
        List<AbstractRevenueEvent> configs = new ArrayList<>();
        try {
            JSONObject rootObj = new JSONObject(configText);
            ConfigSectionParserG.parse(configs, rootObj);
            ConfigSectionParserK.parse(configs, rootObj);
            ConfigSectionParserL.parse(configs, rootObj);
            ConfigSectionParserB.parse(configs, rootObj);
            ConfigSectionParserE.parse(configs, rootObj);
            ConfigSectionParserJ.parse(configs, rootObj);
            ConfigSectionParserD.parse(configs, rootObj);
            ConfigSectionParserI.parse(configs, rootObj);
            ConfigSectionParserP.parse(configs, rootObj);
            ConfigSectionParserO.parse(configs, rootObj);
            ConfigSectionParserF.parse(configs, rootObj);
            ConfigSectionParserN.parse(configs, rootObj);
            ConfigSectionParserM.parse(configs, rootObj);
            ConfigSectionParserA.parse(configs, rootObj);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (Logger2.isEnabled()) {
            Logger2.log(logTag, configText);
            for (AbstractRevenueEvent config : configs) {
                Logger2.log(logTag, config.getData().toString());
            }
        }
        return configs;
    }

    List<AbstractRevenueEvent> defaultConfigs() {
        ArrayList<AbstractRevenueEvent> configs = new ArrayList<>();
        DefaultConfigProvider.addDefaults(configs);
        return configs;
    }

    /**
     * Returns at once; only the default-config path calls back synchronously. In the cached path
     * the remote fetch waits until listenAppEnterFront's listener runs the registered task.
     */
    public void requestConfig(AdValueEvent configInfo, ConfigCallback callback) {
        // 三星渠道直接返回默认配置，不请求远程配置。
        if (configInfo.skipRemoteOnSamsung() && ChannelUtils.isSamsungChannel()) {
            Logger2.log(logTag, "is samsung channel, not request config");
            callback.onSuccess(defaultConfigs());
            return;
        }

        // 本地配置模式下直接读取本地配置。
        if (RuntimeState.getInstance().isLocalConfigMode()) {
            BackgroundWorker.postTask(() -> notifyCurrentConfig(callback));
            return;
        }

        // 先加载已缓存的配置。
        loadLocalInBackground(configInfo, callback);
        // 远程配置在前台注册任务。
        registerEnterFrontTask(configInfo, callback);
    }

    /**
     * Example: a non-2xx response throws IOException in ConfigRequest and gives "0"; a body
     * without "status" throws JSONException and gives "1"; a NullPointerException gives "2". The
     * message may be null.
     */
    ErrorInfo buildError(Throwable error) {
        ErrorInfo errorInfo = new ErrorInfo();
        if (error instanceof IOException) {
            errorInfo.setCode("0");
        } else if (error instanceof JSONException || error instanceof IllegalArgumentException) {
            errorInfo.setCode("1");
        } else {
            errorInfo.setCode("2");
        }
        errorInfo.setMessage(error.getMessage());
        return errorInfo;
    }

    /**
     * Read by loadLocalConfig and overwritten by fetchRemoteConfig; whether it exists decides if
     * fetchRemoteConfig sends the saved version.
     */
    File configFile(Context context) {
        return new File(context.getFilesDir() + "/learnings_grt_config_v2.json");
    }

    /**
     * Returns "" when nothing is saved, which fetchConfig treats as no version and leaves out of
     * the query.
     */
    public String getSavedVersion() {
        return PreferenceStore.getInstance().getPreferences(SdkContext.getInstance().getContext()).getString(spKeyConfigVersion, "");
    }

    /**
     * One-shot listener: the first foreground event runs the task stored under the shared key,
     * then the listener removes itself, so later foreground events do nothing.
     */
    public void listenAppEnterFront() {
        SdkContext.getInstance().addListener(new SdkContext.SdkListener() {
            @Override
            public void onAppEnterFront() {
                super.onAppEnterFront();
                TaskRunner.getInstance().run(taskKeyAppEnterFront);
                SdkContext.getInstance().removeListener(this);
            }
        });
    }

    /**
     * Report built by buildError for fetchRemoteConfig; both fields stay null until set.
     */
    public static class ErrorInfo {
        // code: 0 网络请求失败；1 数据解析失败（Json 解析错误或缺少版本号）；2 其他问题

        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

}

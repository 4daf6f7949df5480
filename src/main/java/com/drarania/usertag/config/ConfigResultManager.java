/*
 * Coordinates the user-tag config requests as a lazily created singleton. initialize builds the
 * ConfigLoader and adds requestInit to TaskManager under the app-enter-front key. The init result
 * goes through InitCallback, which forwards it to the listener and then calls
 * scheduleRemoteAfPushApi. That method posts a delayed AF request on the main thread until local
 * AF push data exists or four requests have been sent, and then shuts the AF executor down.
 */
package com.drarania.usertag.config;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import setup.UserTagConfig;

import storage.UserTagStorage;

import task.TaskManager;

import usertag.RemoteSettings;

import app.util2.DebugLog;
import app.util2.MainThread;

public class ConfigResultManager {
    private final String logTag = "UserTag_ConfigResultManager";
    private final String initTaskKey = "task_key_init_request";
    /**
     * Fallback delay of 20 seconds, used when RemoteSettings returns zero or a negative value.
     */
    private final long delayMillis = 20 * 1000;
    private final int maxRequestCount = 4;

    private Context context;
    private ConfigLoader configLoader;
    private ConfigResultListener resultListener;
    private int afPushApiRequestCount = 0;
    private ExecutorService initExecutor = Executors.newSingleThreadExecutor();
    private ExecutorService afPushApiExecutor = Executors.newSingleThreadExecutor();

    /**
     * Kept as one Runnable instance so cancelOnMain can match and remove an earlier post before
     * the task is posted again.
     */
    private final Runnable remoteRequestTask = this::requestRemoteAfPushApi;

    private ConfigResultManager() {

    }

    /**
     * Package-level accessors let the callback classes reach private state.
     */
    static ConfigResultListener getResultListener(ConfigResultManager manager) {
        return manager.resultListener;
    }

    static void shutdownInitExecutorOf(ConfigResultManager manager) {
        manager.shutdownInitExecutor();
    }

    public static ConfigResultManager getInstance() {
        return ConfigResultManagerHolder.get();
    }

    private static class ConfigResultManagerHolder {
        private static final ConfigResultManager instance = new ConfigResultManager();

        static ConfigResultManager get() {
            return instance;
        }
    }

    private void requestInit() {
        DebugLog.log(logTag, "request for init");
        configLoader.load(initExecutor, new InitCallback(this));
    }

    private void requestLocalAfData() {
        DebugLog.log(logTag, "request for local af");
        configLoader.load(initExecutor, new LocalAfCallback(this));
    }

    private void requestRemoteAfPushApi() {
        // Counted when a request is sent, not when it succeeds. With maxRequestCount 4, the fifth
        // scheduleRemoteAfPushApi call stops scheduling.
        afPushApiRequestCount += 1;
        DebugLog.log(logTag, "request for remote afPushApiData, current afPushApiRequestCount: " + afPushApiRequestCount);
        configLoader.load(afPushApiExecutor, new RemoteAfCallback(this));
    }

    private void shutdownAfExecutor() {
        if (afPushApiExecutor != null && !afPushApiExecutor.isShutdown()) {
            afPushApiExecutor.shutdown();
            // Later load calls then receive null and return without running their callback.
            afPushApiExecutor = null;
        }
    }

    private void shutdownInitExecutor() {
        if (initExecutor != null && !initExecutor.isShutdown()) {
            initExecutor.shutdown();
            initExecutor = null;
        }
    }

    public void scheduleRemoteAfPushApi() {
        // Local AF push data ends the retry cycle at once, even before the count reaches the
        // maximum.
        if (UserTagStorage.hasAfPushApiData(context)) {
            DebugLog.log(logTag, "has local afPushApiData, not request");
            shutdownAfExecutor();
            return;
        }
        if (afPushApiRequestCount >= maxRequestCount) {
            DebugLog.log(logTag, "request for remote afPushApiData reached the max count, not request");
            shutdownAfExecutor();
            return;
        }
        long requestDelayMillis = RemoteSettings.getInstance().getAfPushApiDelayMillis();
        if (requestDelayMillis <= 0) {
            requestDelayMillis = delayMillis;
        }
        DebugLog.log(logTag, "add request for remote afPushApiData delayTask， delayTime：" + requestDelayMillis);
        MainThread.cancelOnMain(remoteRequestTask);
        MainThread.postOnMainDelayed(remoteRequestTask, requestDelayMillis);
    }

    public void initialize(@NonNull UserTagConfig userTagConfig, @NonNull ConfigResultListener resultListener) {
        this.context = userTagConfig.getContext();
        this.configLoader = new ConfigLoader(userTagConfig);
        this.resultListener = resultListener;
        TaskManager.getInstance().addTask("task_key_app_enter_front", this::requestInit);
    }

    public void registerInitRequest() {
        // InitCallback calls runTask with this same key after the init request ends, whether it
        // succeeded or failed.
        TaskManager.getInstance().addTask(initTaskKey, this::requestLocalAfData);
    }

    public interface ConfigResultListener {
        void onConfigResult(@NonNull ConfigResult result, @NonNull ConfigResultType configResultType);
    }

    public enum ConfigResultType {
        ALL,
        AF_PUSH_API,
        EXCLUDE_AF_PUSH_API
    }
}

package com.drarania.usertag.config;

/**
 * Answer of the delayed AF push API request. Data that arrived is handed on; an answer without it,
 * or a failure, schedules the next try (ConfigResultManager caps the count).
 */
class RemoteAfCallback implements ConfigLoader.ConfigLoadCallback {

    final ConfigResultManager manager;

    RemoteAfCallback(ConfigResultManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(ConfigResult result) {
        if (result.hasAfPushApiData()) {
            ConfigResultManager.getResultListener(manager).onConfigResult(result, ConfigResultManager.ConfigResultType.AF_PUSH_API);
        } else {
            manager.scheduleRemoteAfPushApi();
        }
    }

    @Override
    public void onFailure(Throwable t) {
        manager.scheduleRemoteAfPushApi();
    }
}

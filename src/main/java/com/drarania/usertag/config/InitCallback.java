/*
 * Handles the init config request's outcome: a success is forwarded to the listener as ALL, and
 * both success and failure then run the init-request task and schedule the remote AF push request.
 */
package com.drarania.usertag.config;

import task.TaskManager;

class InitCallback implements ConfigLoader.ConfigLoadCallback {

    final ConfigResultManager manager;

    InitCallback(ConfigResultManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(ConfigResult result) {
        ConfigResultManager.getResultListener(this.manager).onConfigResult(result, ConfigResultManager.ConfigResultType.ALL);
        finishRequest();
    }

    @Override
    public void onFailure(Throwable t) {
        finishRequest();
    }

    private void finishRequest() {
        TaskManager.getInstance().runTask("task_key_init_request");
        manager.scheduleRemoteAfPushApi();
    }
}

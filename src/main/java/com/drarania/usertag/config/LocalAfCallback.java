package com.drarania.usertag.config;

/**
 * Answer of the request made after init: everything but the AF push API data. The init executor
 * is not needed after it, success or not.
 */
class LocalAfCallback implements ConfigLoader.ConfigLoadCallback {

    final ConfigResultManager manager;

    LocalAfCallback(ConfigResultManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(ConfigResult result) {
        ConfigResultManager.getResultListener(manager).onConfigResult(result, ConfigResultManager.ConfigResultType.EXCLUDE_AF_PUSH_API);
        ConfigResultManager.shutdownInitExecutorOf(manager);
    }

    @Override
    public void onFailure(Throwable t) {
        ConfigResultManager.shutdownInitExecutorOf(manager);
    }
}

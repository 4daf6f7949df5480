package task;

import ads.core.KeyedRunnableQueue;

/**
 * Keyed tasks that wait for their key: a task added under a key runs once that key is run, or at
 * once when it already was. Shares its keys with {@link KeyedRunnableQueue}, so a key such as
 * "task_key_app_enter_front" releases every part's tasks together.
 */
public class TaskManager {
    private static final TaskManager INSTANCE = new TaskManager();

    private TaskManager() {
    }

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    public void addTask(String key, Runnable task) {
        KeyedRunnableQueue.getInstance().runWhenReady(key, task);
    }

    public void runTask(String key) {
        KeyedRunnableQueue.getInstance().markReady(key);
    }
}

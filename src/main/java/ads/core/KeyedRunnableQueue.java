/*
 * Holds Runnables back until a string key is marked ready. runWhenReady queues code under a key
 * that is not yet ready, or runs it at once on the calling thread if it is. markReady records the
 * key and runs that key's queue in insertion order. Both steps happen while holding the
 * singleton's lock.
 */
package ads.core;

import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class KeyedRunnableQueue {
    private Map<String, List<Runnable>> callbacksByKey = new ArrayMap<>();
    private Set<String> completedKeys = new ArraySet<>();
    /**
     * volatile lets the double-checked lookup in getInstance see a fully built instance.
     */
    private volatile static KeyedRunnableQueue instance;

    private KeyedRunnableQueue() {
    }

    public static KeyedRunnableQueue getInstance() {


        if (instance == null) {
            synchronized (KeyedRunnableQueue.class) {

                if (instance == null) {
                    instance = new KeyedRunnableQueue();
                }
            }
        }

        return instance;
    }

    private void runPending(String key) {
        synchronized (this) {

            List<Runnable> runnable = callbacksByKey.get(key);
            if (runnable != null) {
                for (Runnable r : runnable) {
                    r.run();
                }
                callbacksByKey.remove(key);
            }
        }

    }

    public void runWhenReady(String key, Runnable code) {

        synchronized (this) {
            if (!completedKeys.contains(key)) {

                if (callbacksByKey.containsKey(key)) {

                    List<Runnable> runnables = callbacksByKey.get(key);

                    runnables.add(code);
                } else {
                    List<Runnable> exe = new ArrayList<>();
                    exe.add(code);
                    callbacksByKey.put(key, exe);
                }
            } else {
                code.run();
            }
        }


    }

    /***
     * 通常针对某个key的队列任务已经准备好执行，这个方法才会调用
     */
    public void markReady(String key) {


        synchronized (this) {
            // Ready keys are never cleared, so a second markReady for the same key does nothing,
            // and every later runWhenReady for that key runs at once.
            if (!completedKeys.contains(key)) {
                completedKeys.add(key);
                runPending(key);
            }
        }
    }


}

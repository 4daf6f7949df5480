package retry;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs one delayed task per key on the main thread. Scheduling under a key replaces the task
 * pending there; a task that has run is no longer scheduled.
 */
public class DelayedTaskScheduler<K> {

    private final String name;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<K, Runnable> pending = new HashMap<>();

    public DelayedTaskScheduler(String name) {
        this.name = name;
    }

    public synchronized void schedule(K key, Runnable task, long delayMs) {
        cancel(key);
        Runnable wrapper = new Runnable() {
            @Override
            public void run() {
                synchronized (DelayedTaskScheduler.this) {
                    if (pending.get(key) != this) return;
                    pending.remove(key);
                }
                task.run();
            }
        };
        pending.put(key, wrapper);
        handler.postDelayed(wrapper, Math.max(0, delayMs));
    }

    public synchronized void cancel(K key) {
        Runnable old = pending.remove(key);
        if (old != null) handler.removeCallbacks(old);
    }

    /** Cancels every pending task. */
    public synchronized void cancelAll() {
        for (Runnable r : pending.values()) handler.removeCallbacks(r);
        pending.clear();
    }

    public synchronized boolean isScheduled(K key) {
        return pending.containsKey(key);
    }

    @Override
    public String toString() {
        return name + pending.keySet();
    }
}

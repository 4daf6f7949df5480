package com.minovex.anchortask;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Runs start-up tasks in an order that honours their dependencies: {@link #prepare()} sorts them
 * (tasks keep the order they were added in unless a dependency comes later), {@link #start()} or
 * {@link #dispatch()} runs them one after another on the calling thread. A task that throws does not
 * stop the ones after it. A dependency on a name that no task has is ignored.
 */
public class AnchorDispatch {
    private final Map<String, AnchorTask> tasks;
    private final List<AnchorTask> order = new ArrayList<>();

    private AnchorDispatch(Map<String, AnchorTask> tasks) {
        this.tasks = tasks;
    }

    public AnchorDispatch prepare() {
        order.clear();
        Set<String> done = new HashSet<>();
        Set<String> visiting = new HashSet<>();
        for (AnchorTask task : tasks.values()) {
            visit(task, done, visiting);
        }
        return this;
    }

    private void visit(AnchorTask task, Set<String> done, Set<String> visiting) {
        if (done.contains(task.getName())) {
            return;
        }
        if (!visiting.add(task.getName())) {
            throw new IllegalStateException("Cyclic anchor task dependency at " + task.getName());
        }
        for (String dep : task.getDependencies()) {
            AnchorTask before = tasks.get(dep);
            if (before != null) {
                visit(before, done, visiting);
            }
        }
        visiting.remove(task.getName());
        done.add(task.getName());
        order.add(task);
    }

    public void start() {
        if (order.isEmpty()) {
            prepare();
        }
        for (AnchorTask task : order) {
            try {
                task.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    public void dispatch() {
        start();
    }

    public static class Builder {
        private final Map<String, AnchorTask> tasks = new LinkedHashMap<>();

        public Builder addTask(AnchorTask task) {
            tasks.put(task.getName(), task);
            return this;
        }

        public AnchorDispatch build() {
            return new AnchorDispatch(new LinkedHashMap<>(tasks));
        }
    }
}

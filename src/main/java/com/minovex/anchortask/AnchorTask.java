package com.minovex.anchortask;

import java.util.Collections;
import java.util.List;

/**
 * One start-up task for {@link AnchorDispatch}: a name, the names of the tasks that must finish
 * before it, and the work itself.
 */
public abstract class AnchorTask {
    private final String name;

    protected AnchorTask(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Names of the tasks that must run before this one; none by default. */
    public List<String> getDependencies() {
        return Collections.emptyList();
    }

    public abstract void run();
}

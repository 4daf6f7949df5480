package com.drarania.abcenter.bridge;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the user's tags to the A/B center's users: the latest tags, observers told of each change,
 * and the flow domain tags the A/B result puts the user in (pm flow domains).
 */
public class AbUserTagManager {
    private static final AbUserTagManager INSTANCE = new AbUserTagManager();

    private final List<AbUserTagObserver> observers = new CopyOnWriteArrayList<>();
    private volatile AbUserTagData current;
    private volatile Map<String, String> pmFlowDomainTag = new HashMap<>();

    private AbUserTagManager() {
    }

    public static AbUserTagManager get() {
        return INSTANCE;
    }

    public void observeAbUserTagChange(AbUserTagObserver observer) {
        if (observer != null) {
            observers.add(observer);
        }
    }

    /** Stores the new tags and tells every observer, in the order they registered. */
    public void updateAbUserTag(AbUserTagData data) {
        current = data;
        for (AbUserTagObserver observer : observers) {
            observer.onAbUserTagChange(data);
        }
    }

    public AbUserTagData getAbUserTagData() {
        return current;
    }

    public void setPmFlowDomainTag(Map<String, String> flowDomainTag) {
        pmFlowDomainTag = flowDomainTag == null ? new HashMap<>() : new HashMap<>(flowDomainTag);
    }

    public Map<String, String> getPmFlowDomainTag() {
        return new HashMap<>(pmFlowDomainTag);
    }

    public interface AbUserTagObserver {
        void onAbUserTagChange(AbUserTagData data);
    }
}

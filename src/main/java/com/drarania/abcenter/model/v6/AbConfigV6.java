/*
 * Holds a v6 config as Gson fills it from JSON; a list stays null when its field is absent, and
 * each lookup by id builds a fresh map.
 */
package com.drarania.abcenter.model.v6;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A v6 A/B config: the experiments, the strategies and the flow domains.
 */
public class AbConfigV6 {
    private List<AbExp> expList;
    private List<Map<String, Object>> strategyList;
    private List<AbFlowDomainTree> flowDomainList;

    public List<AbExp> getExpList() {
        return expList;
    }

    public List<Map<String, Object>> getStrategyList() {
        return strategyList;
    }

    public List<AbFlowDomainTree> getFlowDomainList() {
        return flowDomainList;
    }

    /** Experiments by id. */
    public Map<String, AbExp> getExpMap() {
        // Experiments with a null id are left out; with duplicate ids, the later one in expList
        // wins.
        Map<String, AbExp> map = new HashMap<>();
        if (expList != null) {
            for (AbExp exp : expList) {
                if (exp != null && exp.getId() != null) {
                    map.put(exp.getId(), exp);
                }
            }
        }
        return map;
    }

    public AbExp getExp(String id) {
        // Builds the whole map on each call; returns null for an unknown or null id.
        return getExpMap().get(id);
    }
}

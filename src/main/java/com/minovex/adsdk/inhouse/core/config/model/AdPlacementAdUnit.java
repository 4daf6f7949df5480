/*
 * Holds placement values for reading only: there are no setters, so the fields keep the no-arg
 * constructor's defaults unless something outside this class fills them or the copy constructor
 * copies them. A shallow copy shares the adUnits list with its source, so changing that list or
 * its units shows in both. A deep copy builds a new list of new AdUnit copies instead.
 */
package com.minovex.adsdk.inhouse.core.config.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One placement of the in-house ad config: where it stands in the app, the strategy, plan and
 * mediation unit that chose it, whether its events are sent, and its ad units.
 */
public class AdPlacementAdUnit {

    private String placementId;
    private String placementName;
    private String placement;
    private String placementType;
    private String adFormat;
    private String groupId;
    private String groupName;
    private String strategyId;
    private String domainId;
    private String planId;
    private String planGroupId;
    private String planGroupConditionId;
    private String mediationId;
    private String mediationAdType;
    /**
     * Starts true, so an entry that never sets it still has its events sent.
     */
    private boolean sendEvent = true;
    /**
     * May stay null; a null list is copied as null even when a deep copy is asked for.
     */
    private List<AdUnit> adUnits;

    /**
     * Leaves every field null except sendEvent, which starts true.
     */
    public AdPlacementAdUnit() {
    }

    /** A copy of other; with deep, its ad units are copied too. */
    public AdPlacementAdUnit(AdPlacementAdUnit other, boolean deep) {
        placementId = other.placementId;
        placementName = other.placementName;
        placement = other.placement;
        placementType = other.placementType;
        adFormat = other.adFormat;
        groupId = other.groupId;
        groupName = other.groupName;
        strategyId = other.strategyId;
        domainId = other.domainId;
        planId = other.planId;
        planGroupId = other.planGroupId;
        planGroupConditionId = other.planGroupConditionId;
        mediationId = other.mediationId;
        mediationAdType = other.mediationAdType;
        sendEvent = other.sendEvent;
        // A deep copy happens only when there is a list; with a null list the else branch runs and
        // copies the null.
        if (deep && other.adUnits != null) {
            adUnits = new ArrayList<>();
            for (AdUnit unit : other.adUnits) {
                // Passes deep on to each AdUnit copy, keeping the source list's order.
                adUnits.add(new AdUnit(unit, true));
            }
        } else {
            // Shallow case: the very same list object is kept, so adding or removing units through
            // either placement affects both.
            adUnits = other.adUnits;
        }
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getPlacementName() {
        return placementName;
    }

    public String getPlacement() {
        return placement;
    }

    public String getPlacementType() {
        return placementType;
    }

    public String getAdFormat() {
        return adFormat;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getStrategyId() {
        return strategyId;
    }

    public String getDomainId() {
        return domainId;
    }

    public String getPlanId() {
        return planId;
    }

    public String getPlanGroupId() {
        return planGroupId;
    }

    public String getPlanGroupConditionId() {
        return planGroupConditionId;
    }

    public String getMediationId() {
        return mediationId;
    }

    public String getMediationAdType() {
        return mediationAdType;
    }

    public boolean isSendEvent() {
        return sendEvent;
    }

    /**
     * Returns the held list itself, not a copy, so a caller that changes it changes this placement
     * and any shallow copy of it.
     */
    public List<AdUnit> getAdUnits() {
        return adUnits;
    }
}

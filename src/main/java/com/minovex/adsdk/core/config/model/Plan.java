package com.minovex.adsdk.core.config.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import validation.JsonHelper;

/**
 * One plan of the ad config ("planList"): the placement it serves, its ad type and its mediation
 * units in waterfall order.
 */
public class Plan {

    private String planId;
    private String placementName;
    private String placementType;
    private List<OptionMediationUnit> optionMediationUnits;

    /** Null for null input; units that do not parse are skipped. */
    public static Plan getFromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        Plan plan = new Plan();
        plan.planId = JsonHelper.getString(jsonObject, "planId");
        plan.placementName = JsonHelper.getString(jsonObject, "placementName");
        plan.placementType = JsonHelper.getString(jsonObject, "placementType");
        JSONArray units = jsonObject.optJSONArray("optionMediationUnits");
        if (units != null) {
            plan.optionMediationUnits = new ArrayList<>();
            for (int i = 0; i < units.length(); i++) {
                OptionMediationUnit unit = OptionMediationUnit.getFromJson(units.optJSONObject(i));
                if (unit != null) plan.optionMediationUnits.add(unit);
            }
        }
        return plan;
    }

    public String getPlanId() {
        return planId;
    }

    public String getPlacementName() {
        return placementName;
    }

    public String getPlacementType() {
        return placementType;
    }

    public List<OptionMediationUnit> getOptionMediationUnits() {
        return optionMediationUnits;
    }
}

/*
 * Looks up a daily plan by name from a bundled JSON asset and computes plan progress as a clamped
 * fraction.
 */
package com.selravel.utils;

import com.google.gson.reflect.TypeToken;
import com.selravel.bean.PlanDaily;

import java.util.ArrayList;

public class PlanUtils {

    /**
     * Reads and parses the whole asset on every call and returns the first plan whose name equals
     * the argument, or null when none does.
     */
    public static PlanDaily getPlnaDailyByName(String planName){
        PlanDaily planDaily=null;
        String json= AssetUtil.readAsset("plan/json/dailyVerses-export.json");
        ArrayList<PlanDaily> data=GsonUtil.getGson().fromJson(json, new TypeToken<ArrayList<PlanDaily>>(){}.getType());
        for(PlanDaily pd:data){
            if(pd.planName.equals(planName)){
                planDaily= pd;
                break;
            }
        }
        return planDaily;
    }

    /** The share of a plan's days done, 0 to 1; 0 for a plan with no days. */
    public static float getProgressRate(int progress, int totalDays) {
        if (totalDays <= 0) {
            return 0f;
        }
        return Math.max(0f, Math.min(1f, progress / (float) totalDays));
    }
}

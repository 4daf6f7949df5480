package com.selravel.plan.biz;

import com.selravel.plan.entity.MyPlan;
import com.selravel.plan.entity.PlanBook;
import com.selravel.plan.entity.PlanVerse;

import java.util.ArrayList;

import app.plan.UserProfile2;
import plans.PlanRepository;

/** The plan lookups of the plan list and progress rows. */
public class PlanBiz {

    private PlanBiz() {
    }

    /** The user's record of the plan, or null when the plan was never joined. */
    public static MyPlan getMyPlan(String planId) {
        return UserProfile2.getMyPlan(planId);
    }

    /** The verse of day {@code dayIndex} (0 for the first day). */
    public static PlanVerse getPlanVerse(String planId, int dayIndex) {
        return PlanRepository.getVerse(planId, dayIndex);
    }

    /** The readings of day {@code dayIndex} (0 for the first day). */
    public static ArrayList<PlanBook> getPlanBooks(String planId, int dayIndex) {
        return PlanRepository.getBooks(planId, dayIndex);
    }
}

package com.minovex.library.base;

import com.selravel.plan.entity.MyPlan;
import com.selravel.plan.entity.Plan;

/** Checks on the user's reading plans. */
public final class PlanUtils {

    private PlanUtils() {
    }

    /** True when there is a plan and it has been started and not finished. */
    public static boolean hasStartedPlan(MyPlan plan) {
        return plan != null && plan.getPlanState() == Plan.HAVE_ALREADY_STARTED;
    }
}

/*
 * Builds a "plan_push_open" event whose plan and session ids are written as strings into its own
 * Bundle by chainable setters.
 */
package analytics.events;

import android.os.Bundle;

public class PlanPushOpenEvent extends AnalyticsEvent {
    public PlanPushOpenEvent() {
        super("plan_push_open", new Bundle());
    }

    public PlanPushOpenEvent withPlanId(String planId) {
        this.params.putString("plan_id", planId);
        return this;
    }

    public PlanPushOpenEvent withSesId(String sesId) {
        this.params.putString("ses_id", sesId);
        return this;
    }
}

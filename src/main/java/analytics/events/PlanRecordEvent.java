/*
 * Builds a "plan_record" event. Each setter stores its argument as a string under one key in the
 * inherited params Bundle and returns this, so action, page type, plan and session can be chained
 * onto one event.
 */
package analytics.events;

import android.os.Bundle;

public class PlanRecordEvent extends AnalyticsEvent {
    public PlanRecordEvent() {
        super("plan_record",new Bundle());
    }

    public PlanRecordEvent withActionName(String actionName) {
        params.putString("action_name",actionName);
        return this;
    }

    public PlanRecordEvent withPageType(String pageType) {
        params.putString("page_type",pageType);
        return this;
    }

    public PlanRecordEvent withPlanId(String planId) {
        params.putString("plan_id",planId);
        return this;
    }

    public PlanRecordEvent withSesId(String sesId) {
        params.putString("ses_id",sesId);
        return this;
    }
}

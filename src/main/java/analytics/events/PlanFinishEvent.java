/*
 * Builds a "plan_finish" event. Each chained setter writes one string key into the event's own
 * Bundle and returns this; repeating a setter replaces the earlier value.
 */
package analytics.events;

import android.os.Bundle;

public class PlanFinishEvent extends AnalyticsEvent {
    public PlanFinishEvent() {
        super("plan_finish", new Bundle());
    }

    public PlanFinishEvent withPlanId(String planId) {
        this.params.putString("plan_id", planId);
        return this;
    }

    public PlanFinishEvent withPlanName(String planName) {
        this.params.putString("plan_name", planName);
        return this;
    }

    public PlanFinishEvent withSesId(String sesId) {
        this.params.putString("ses_id", sesId);
        return this;
    }
}

/*
 * Builds a "plan_rate" event whose chained setters each write one string key into the event's
 * Bundle and return this.
 */
package analytics.events;

import android.os.Bundle;

public class PlanRateEvent extends AnalyticsEvent {
    public PlanRateEvent() {
        super("plan_rate", new Bundle());
    }

    public PlanRateEvent withPlanId(String planId) {
        this.params.putString("plan_id", planId);
        return this;
    }

    public PlanRateEvent withSesId(String sesId) {
        this.params.putString("ses_id", sesId);
        return this;
    }

    /**
     * The rating is kept as a string, not a number.
     */
    public PlanRateEvent withStar(String star) {
        this.params.putString("star", star);
        return this;
    }
}

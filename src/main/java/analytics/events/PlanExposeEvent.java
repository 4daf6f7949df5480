/*
 * Builds a "plan_expose" event. Each chained setter writes one string key into the event's own
 * Bundle and returns this; repeating a setter replaces the earlier value.
 */
package analytics.events;

import android.os.Bundle;

public class PlanExposeEvent extends AnalyticsEvent {
    public PlanExposeEvent() {
        super("plan_expose", new Bundle());
    }

    public PlanExposeEvent withPlanId(String planId) {
        this.params.putString("plan_id", planId);
        return this;
    }

    public PlanExposeEvent withSesId(String sesId) {
        this.params.putString("ses_id", sesId);
        return this;
    }

    public PlanExposeEvent withSource(String source) {
        this.params.putString("source", source);
        return this;
    }
}

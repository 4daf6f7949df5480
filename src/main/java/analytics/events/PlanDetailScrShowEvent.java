/*
 * Builds a "plan_detail_scr_show" event. The constructor supplies an empty Bundle, and each
 * chained setter writes one string key into it and returns the same event. The plan id and plan
 * name go under separate keys, so either can be sent without the other.
 */
package analytics.events;

import android.os.Bundle;

public class PlanDetailScrShowEvent extends AnalyticsEvent {
    public PlanDetailScrShowEvent() {
        super("plan_detail_scr_show", new Bundle());
    }

    public PlanDetailScrShowEvent withPlanId(String planId) {
        this.params.putString("plan_id", planId);
        return this;
    }

    public PlanDetailScrShowEvent withPlanName(String planName) {
        this.params.putString("plan_name", planName);
        return this;
    }

    public PlanDetailScrShowEvent withScrName(String scrName) {
        this.params.putString("scr_name", scrName);
        return this;
    }

    public PlanDetailScrShowEvent withSesId(String sesId) {
        this.params.putString("ses_id", sesId);
        return this;
    }

    public PlanDetailScrShowEvent withSource(String source) {
        this.params.putString("source", source);
        return this;
    }
}

/*
 * Builds a "plan_start_btn_click" event. Each setter stores its argument as a string under one key
 * in the inherited params Bundle and returns this. This lets the button, plan, session and source
 * be chained in any order before reporting.
 */
package analytics.events;

import android.os.Bundle;

public class PlanStartBtnClickEvent extends AnalyticsEvent {
    public PlanStartBtnClickEvent() {
        super("plan_start_btn_click",new Bundle());
    }

    public PlanStartBtnClickEvent withBtnName(String btnName) {
        params.putString("btn_name",btnName);
        return this;
    }

    public PlanStartBtnClickEvent withPlanId(String planId) {
        params.putString("plan_id",planId);
        return this;
    }

    public PlanStartBtnClickEvent withSesId(String sesId) {
        params.putString("ses_id",sesId);
        return this;
    }

    public PlanStartBtnClickEvent withSource(String source) {
        params.putString("source",source);
        return this;
    }

}

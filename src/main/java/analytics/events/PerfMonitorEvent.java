/*
 * Builds a "perf_monitor" event. The constructor supplies an empty Bundle, and chained setters
 * write into it and return this. The two timing values are stored as ints and the rest as strings.
 */
package analytics.events;

import android.os.Bundle;

public class PerfMonitorEvent extends AnalyticsEvent {
    public PerfMonitorEvent() {
        super("perf_monitor", new Bundle());
    }

    /**
     * Stored with putInt, so a reader must use getInt; getString on "cost_time" returns null.
     */
    public PerfMonitorEvent withCostTime(int costTime) {
        this.params.putInt("cost_time", costTime);
        return this;
    }

    public PerfMonitorEvent withSesId(String sesId) {
        this.params.putString("ses_id", sesId);
        return this;
    }

    public PerfMonitorEvent withStep(String step) {
        this.params.putString("step", step);
        return this;
    }

    public PerfMonitorEvent withTotalTime(int totalTime) {
        this.params.putInt("total_time", totalTime);
        return this;
    }

    public PerfMonitorEvent withType(String type) {
        this.params.putString("type", type);
        return this;
    }
}

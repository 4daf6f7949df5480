/*
 * Builds a "sync_summary" event. The constructor supplies an empty Bundle, and each chained setter
 * writes one string key into it and returns this. The failure reason is simply absent when its
 * setter is not called.
 */
package analytics.events;

import android.os.Bundle;

public class SyncSummaryEvent extends AnalyticsEvent {
    public SyncSummaryEvent() {
        super("sync_summary", new Bundle());
    }

    public SyncSummaryEvent withFailReason(String failReason) {
        this.params.putString("fail_reason", failReason);
        return this;
    }

    public SyncSummaryEvent withSesId(String sesId) {
        this.params.putString("ses_id", sesId);
        return this;
    }

    public SyncSummaryEvent withSyncState(String syncState) {
        this.params.putString("sync_state", syncState);
        return this;
    }

    public SyncSummaryEvent withSyncType(String syncType) {
        this.params.putString("sync_type", syncType);
        return this;
    }
}

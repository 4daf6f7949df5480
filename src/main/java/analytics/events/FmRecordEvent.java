/*
 * Builds an "fm_record" event. The constructor supplies an empty Bundle, and each of the chained
 * setters writes one string key into it and returns this. Keys left unset are simply absent from
 * the reported params.
 */
package analytics.events;

import android.os.Bundle;

public class FmRecordEvent extends AnalyticsEvent {
    public FmRecordEvent() {
        super("fm_record", new Bundle());
    }

    public FmRecordEvent withFcState(String fcState) {
        this.params.putString("fc_state", fcState);
        return this;
    }

    public FmRecordEvent withInitialId(String initialId) {
        this.params.putString("initial_id", initialId);
        return this;
    }

    public FmRecordEvent withLevelInfo(String levelInfo) {
        this.params.putString("level_info", levelInfo);
        return this;
    }

    public FmRecordEvent withSesId(String sesId) {
        this.params.putString("ses_id", sesId);
        return this;
    }
}

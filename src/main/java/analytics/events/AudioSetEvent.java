/*
 * Builds an "audio_set" event. Each setter stores its argument as a string under one key in the
 * inherited params Bundle and returns this, so the speed and time settings can be chained onto one
 * event before it is reported.
 */
package analytics.events;

import android.os.Bundle;

public class AudioSetEvent extends AnalyticsEvent {
    public AudioSetEvent() {
        super("audio_set",new Bundle());
    }

    public AudioSetEvent withSesId(String sesId) {
        params.putString("ses_id", sesId);
        return this;
    }

    public AudioSetEvent withSource(String source) {
        params.putString("source",source);
        return this;
    }

    public AudioSetEvent withSpeedSet(String speedSet) {
        params.putString("speed_set",speedSet);
        return this;
    }

    public AudioSetEvent withTimeSet(String timeSet) {
        params.putString("time_set",timeSet);
        return this;
    }
}

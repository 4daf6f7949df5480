/*
 * Builds an "audio_load" event. Each setter writes one string key into the event's own Bundle and
 * returns this, so calls chain; repeating a setter replaces the earlier value.
 */
package analytics.events;

import android.os.Bundle;

public class AudioLoadEvent extends AnalyticsEvent {
    public AudioLoadEvent() {
        super("audio_load", new Bundle());
    }

    public AudioLoadEvent withLoadState(String loadState) {
        this.params.putString("load_state", loadState);
        return this;
    }

    public AudioLoadEvent withSesId(String sesId) {
        this.params.putString("ses_id", sesId);
        return this;
    }

    public AudioLoadEvent withSource(String source) {
        this.params.putString("source", source);
        return this;
    }
}

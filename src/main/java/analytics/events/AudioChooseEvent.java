/*
 * Builds an "audio_choose" event. Each setter writes one string key into the event's own Bundle
 * and returns this, so calls chain; repeating a setter replaces the earlier value.
 */
package analytics.events;

import android.os.Bundle;

public class AudioChooseEvent extends AnalyticsEvent {
    public AudioChooseEvent() {
        super("audio_choose", new Bundle());
    }

    public AudioChooseEvent withRecorder(String recorder) {
        this.params.putString("recorder", recorder);
        return this;
    }

    public AudioChooseEvent withSesId(String sesId) {
        this.params.putString("ses_id", sesId);
        return this;
    }

    public AudioChooseEvent withSource(String source) {
        this.params.putString("source", source);
        return this;
    }
}

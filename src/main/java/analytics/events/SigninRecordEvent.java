/*
 * Builds a "signin_record" event. The constructor supplies an empty Bundle, and each chained
 * setter writes one string key into it and returns the same event. The channel, state and user id
 * go under separate keys.
 */
package analytics.events;

import android.os.Bundle;

public class SigninRecordEvent extends AnalyticsEvent {
    public SigninRecordEvent() {
        super("signin_record", new Bundle());
    }

    public SigninRecordEvent withSesId(String sesId) {
        this.params.putString("ses_id", sesId);
        return this;
    }

    public SigninRecordEvent withSigninChannel(String signinChannel) {
        this.params.putString("signin_channel", signinChannel);
        return this;
    }

    public SigninRecordEvent withSigninState(String signinState) {
        this.params.putString("signin_state", signinState);
        return this;
    }

    public SigninRecordEvent withSigninUserId(String signinUserId) {
        this.params.putString("signin_user_id", signinUserId);
        return this;
    }
}

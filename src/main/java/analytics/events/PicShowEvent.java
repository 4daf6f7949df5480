/*
 * Builds a "pic_show" event. The constructor supplies an empty Bundle, and each chained setter
 * writes one string key into it and returns the same event. Keys never set are absent from the
 * reported params.
 */
package analytics.events;

import android.os.Bundle;

public class PicShowEvent extends AnalyticsEvent {
    public PicShowEvent() {
        super("pic_show", new Bundle());
    }

    public PicShowEvent withNetworkState(String networkState) {
        this.params.putString("network_state", networkState);
        return this;
    }

    public PicShowEvent withPicName(String picName) {
        this.params.putString("pic_name", picName);
        return this;
    }

    public PicShowEvent withPicState(String picState) {
        this.params.putString("pic_state", picState);
        return this;
    }

    public PicShowEvent withSesId(String sesId) {
        this.params.putString("ses_id", sesId);
        return this;
    }
}

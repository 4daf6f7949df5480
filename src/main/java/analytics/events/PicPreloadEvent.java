/*
 * Builds a "pic_preload" event carrying a single string "load_time" key in its own Bundle.
 */
package analytics.events;

import android.os.Bundle;

public class PicPreloadEvent extends AnalyticsEvent {
    public PicPreloadEvent() {
        super("pic_preload", new Bundle());
    }

    public PicPreloadEvent withLoadTime(String loadTime) {
        this.params.putString("load_time", loadTime);
        return this;
    }
}

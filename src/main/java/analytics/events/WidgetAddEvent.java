/*
 * Builds a "widget_add" event with an empty Bundle and no parameters.
 */
package analytics.events;

import android.os.Bundle;

public class WidgetAddEvent extends AnalyticsEvent {
    public WidgetAddEvent() {
        super("widget_add", new Bundle());
    }
}

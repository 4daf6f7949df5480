/*
 * Carries whether the Me tab dot should show and which feature (favorite, achievement, AI help
 * message or note) changed it.
 */
package com.selravel.eventbus.event;

public class MeTabDotStateChangeEvent {
    public enum SOURCE {
        FAVORITE, ACHIEVEMENT, AI_HELP_MESSAGE, NOTE
    }

    public boolean visible;
    public SOURCE source;

    public MeTabDotStateChangeEvent(SOURCE source, boolean visible) {
        this.visible = visible;
        this.source = source;
    }
}

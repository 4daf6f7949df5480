package app.bible.event.read;

import app.reading.bean.IntValueBean;

/**
 * An audio action for the reader: 1 save read time, 2 next page, 3 previous page, 4 restart
 * timing, 5 show audio control; the IntValueBean the player bar posts.
 */
public class AudioActionEvent extends IntValueBean {
    public final int action;

    public AudioActionEvent(int action) {
        super(action);
        this.action = action;
    }
}

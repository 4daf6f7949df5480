package common.app.event;

/** Posted when a chapter was picked in the locate search. */
public class ChapterSelectedEvent {
    public final int chapter;

    public ChapterSelectedEvent(int chapter) {
        this.chapter = chapter;
    }
}

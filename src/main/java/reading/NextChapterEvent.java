package reading;

/** Asks the Bible tab to go to the next chapter. */
public class NextChapterEvent {
}

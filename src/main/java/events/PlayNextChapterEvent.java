package events;

/** Asks the Bible tab to move on to the next chapter because the audio of the current one ended. */
public class PlayNextChapterEvent {
}

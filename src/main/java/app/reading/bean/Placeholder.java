package app.reading.bean;

import reading.NextChapterEvent;

/**
 * Declares no fields or methods, so instances carry no state. Posted by a read chapter's "read the
 * next chapter" button: the Bible tab turns to the next chapter.
 */
public class Placeholder extends NextChapterEvent {
}

package event;

import reading.NextChapterEvent;

/**
 * Posted from the book result screen when the user goes on: the Bible tab turns to the next
 * chapter, which after a book's last chapter is the next book's first.
 */
public class ReadNextBookEvent extends NextChapterEvent {
}

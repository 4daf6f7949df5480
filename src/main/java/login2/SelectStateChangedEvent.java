package login2;

import event.ChapterSelectEvent;

/**
 * Posted when the selection in the batch download list changed: the download dialog hears it as
 * the chapter selection event it subscribes to.
 */
public class SelectStateChangedEvent extends ChapterSelectEvent {
}

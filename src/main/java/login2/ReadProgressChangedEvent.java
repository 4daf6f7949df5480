package login2;

import events.ReadProgressChangeEvent;

/** Posted when a chapter is marked read; listeners of ReadProgressChangeEvent receive it. */
public class ReadProgressChangedEvent extends ReadProgressChangeEvent {
}

package com.selravel.event.read;

/** Posted when the reader enters or leaves full screen. */
public class FullScreenChangedEvent {
}

package com.selravel.event.read;

/** Asks the reader to go on to the next page and reset its scrolling bars. */
public class ResetBehaviorEvent {
}

package com.selravel.event;

/** Asks the reader to move on to the next chapter. */
public class ScrollNextEvent {
}

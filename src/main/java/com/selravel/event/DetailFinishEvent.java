package com.selravel.event;

/**
 * Posted when the detail guide screen finishes.
 */
public class DetailFinishEvent {
}

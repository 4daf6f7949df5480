package com.selravel.event;

/** Tells the home cards that local and account data have been merged, so progress is shown again. */
public class MergeFinishedEvent {
}

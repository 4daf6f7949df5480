package com.selravel.event.model;

/** Asks the verse detail views to play the guide hand over their amen button. */
public class GuideAnimEvent {
}

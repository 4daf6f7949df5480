package com.selravel.event.model;

/** Asks the reader to open the font selection panel. */
public class FontSelectEvent {
}

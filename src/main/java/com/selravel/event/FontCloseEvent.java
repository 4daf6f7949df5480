package com.selravel.event;

/** Tells the reader that the font selection panel was closed. */
public class FontCloseEvent {
}

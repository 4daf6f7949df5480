package com.selravel.event.model;

/** Tells the reader screens that the reading font or its size changed, so that text is laid out again. */
public class FontChangedEvent {
}

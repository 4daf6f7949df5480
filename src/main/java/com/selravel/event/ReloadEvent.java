package com.selravel.event;

/** Posted when the reader has reloaded its chapters. */
public class ReloadEvent {
}

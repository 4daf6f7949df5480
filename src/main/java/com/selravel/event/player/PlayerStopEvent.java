package com.selravel.event.player;

/** Tells the screens that the audio player stopped. */
public class PlayerStopEvent {
}

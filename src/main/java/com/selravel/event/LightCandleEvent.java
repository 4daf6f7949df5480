package com.selravel.event;

/** Tells the candle screens that today's candle was lit. */
public class LightCandleEvent {
}

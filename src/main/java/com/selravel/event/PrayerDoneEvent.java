package com.selravel.event;

/** Tells the verse detail views that the day's verse settings (its font size) were done. */
public class PrayerDoneEvent {
}

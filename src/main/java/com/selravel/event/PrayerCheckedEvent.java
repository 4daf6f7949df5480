package com.selravel.event;

/** Tells that the day's verse was prayed (its amen checked) on a verse detail view. */
public class PrayerCheckedEvent {
}

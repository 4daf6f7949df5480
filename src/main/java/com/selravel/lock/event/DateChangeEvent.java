package com.selravel.lock.event;

/** A new date (yyyyMMdd) for the lock screen's wallpaper. */
public class DateChangeEvent {
    public String date;
    public boolean fromUser;
    public boolean animated = true;

    public DateChangeEvent(String date, boolean fromUser) {
        this.date = date;
        this.fromUser = fromUser;
    }

    public DateChangeEvent setAnimated(boolean animated) {
        this.animated = animated;
        return this;
    }
}

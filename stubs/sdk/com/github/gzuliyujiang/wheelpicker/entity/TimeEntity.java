// A stand-in for WheelPicker's time value (com.github.gzuliyujiang.wheelpicker), not the real library.
package com.github.gzuliyujiang.wheelpicker.entity;

import java.io.Serializable;

/** A time of day: hour, minute and second. */
public class TimeEntity implements Serializable {
    private final int hour;
    private final int minute;
    private final int second;

    private TimeEntity(int hour, int minute, int second) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    public static TimeEntity target(int hour, int minute, int second) {
        return new TimeEntity(hour, minute, second);
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }

    /** Seconds since midnight, for comparing times. */
    public long toTimeInMillis() {
        return ((hour * 60L + minute) * 60L + second) * 1000L;
    }
}

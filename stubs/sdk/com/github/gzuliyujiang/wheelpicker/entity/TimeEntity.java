// Stand-in for WheelPicker (com.github.gzuliyujiang), a picker library that no registry serves
// here: not the real library. Only the members the app calls.
package com.github.gzuliyujiang.wheelpicker.entity;

/** A time of day: hour 0-23, minute and second 0-59. */
public class TimeEntity {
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
}

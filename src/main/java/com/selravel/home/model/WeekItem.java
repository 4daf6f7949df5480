package com.selravel.home.model;

import com.selravel.bean.WeekData;

/** One day of the home week progress card: the day's study data and its label size in sp. */
public class WeekItem {
    public final WeekData weekData;
    public final int textSize;

    public WeekItem(WeekData weekData, int textSize) {
        this.weekData = weekData;
        this.textSize = textSize;
    }
}

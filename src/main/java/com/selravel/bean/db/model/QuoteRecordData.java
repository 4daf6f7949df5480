package com.selravel.bean.db.model;

/**
 * A mood the user recorded (table QUOTE_RECORD_DATA): the mood, when (epoch millis as text and
 * "yyyyMMdd HH:mm:ss"), and for the history list the month, day and time to show and whether the
 * month/day header shows above it.
 */
public class QuoteRecordData {

    public Long objectId;
    public String userId;
    public int moodStatus;
    public String millDate;
    public String date;
    public String month;
    public String day;
    public String hourMinute;
    public boolean isShowMonthDay;
}

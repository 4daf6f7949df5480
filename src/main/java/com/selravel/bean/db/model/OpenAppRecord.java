/*
 * Holds one app-open record: an open date string, two int values for day and night, a note, a flag
 * and a row key. Gson names map the first three to snake_case JSON keys.
 */
package com.selravel.bean.db.model;

import com.google.gson.annotations.SerializedName;

public class OpenAppRecord {
    /**
     * Public, static and mutable, so a change here is seen by every caller in the process; nothing
     * in this class reads it.
     */
    public static int defaultValue = 1;

    @SerializedName("open_date")
    public String openDate;
    @SerializedName("is_open_day")
    public int isOpenDay;
    @SerializedName("is_open_night")
    public int isOpenNight;
    public String note;
    /**
     * Package-private, and stays 0 when the no-argument constructor is used.
     */
    int flag = 0;
    private Long objectId;

    public OpenAppRecord(Long objectId, String openDate, int isOpenDay,
                         int isOpenNight, String note, int flag) {
        this.objectId = objectId;
        this.openDate = openDate;
        this.isOpenDay = isOpenDay;
        this.isOpenNight = isOpenNight;
        this.note = note;
        this.flag = flag;
    }

    public OpenAppRecord() {
    }

    public String getOpenDate() {
        return openDate;
    }

    public int getIsOpenDay() {
        return isOpenDay;
    }

    public int getIsOpenNight() {
        return isOpenNight;
    }

    public int getFlag() {
        return flag;
    }

    public Long getObjectId() {
        return objectId;
    }

    public String getNote() {
        return note;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public void setIsOpenDay(int value) {
        this.isOpenDay = value;
    }

    public void setIsOpenNight(int value) {
        this.isOpenNight = value;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setObjectId(Long objectId) {
        this.objectId = objectId;
    }

    public void setNote(String note) {
        this.note = note;
    }
}

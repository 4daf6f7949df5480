/*
 * Gson-mapped holder of an int total and a private list of OpenAppRecord read from the JSON key
 * open_date_list, reached through its getter and setter.
 */
package com.selravel.bean;

import com.google.gson.annotations.SerializedName;
import com.selravel.bean.db.model.OpenAppRecord;
import com.selravel.utils.NoProguard;

import java.util.List;

public class ServerOpenAppRecord implements NoProguard {

    public int total;

    @SerializedName("open_date_list")
    private List<OpenAppRecord> openAppRecords;

    public List<OpenAppRecord> getOpenAppRecords() {
        return openAppRecords;
    }

    public void setOpenAppRecords(List<OpenAppRecord> openAppRecords) {
        this.openAppRecords = openAppRecords;
    }
}

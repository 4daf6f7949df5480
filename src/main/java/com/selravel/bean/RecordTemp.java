/*
 * Serializable record group holding read progress entries, weekly duration data and an untyped
 * record list.
 */
package com.selravel.bean;

import com.selravel.bean.db.model.WeekData;

import java.io.Serializable;
import java.util.List;

public class RecordTemp implements Serializable {

    public List<ReadProgressTemp> progressList;
    public List<WeekData> durationList;
    public List<Object> recordList;
}

/*
 * Holds a list of WeekData entries in the public durationList field.
 */
package com.selravel.bean;

import com.selravel.bean.db.model.WeekData;

import java.util.List;

public class Record {
    public List<WeekData> durationList;
}

/*
 * Holds plan and topic fields side by side with verse and book lists; all fields are public, and
 * unset ones keep Java defaults, zero or null.
 */
package com.selravel.plan.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class PlanTemp implements Serializable {
    private static final long serialVersionUID = -329739931633868906L;

    public int index;
    public int planCount;
    public long joinCount;

    public String topicId;
    public int planIndex;
    public String figure;
    public String planTitle;
    public String planDescription;
    public String planId;
    public String planType;
    public String topicType;

    public ArrayList<PlanVerse> verseList;
    public ArrayList<ArrayList<PlanBook>> bookList;

}

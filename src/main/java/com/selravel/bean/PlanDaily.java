/*
 * Serializable description of a reading plan's daily content: a plan name plus a nested list of
 * verse strings.
 */
package com.selravel.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PlanDaily implements Serializable {

    public ArrayList<ArrayList<String>> verses;
    public String planName;

    @Override
    public String toString() {
        return "PlanDaily{" +
                "planName='" + planName + '\'' +
                ", verses=" + verses +
                '}';
    }
}

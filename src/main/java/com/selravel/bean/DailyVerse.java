/*
 * Serializable holder for one daily verse entry, with its order, day number and status.
 */
package com.selravel.bean;

import java.io.Serializable;

public class DailyVerse implements Serializable {
    public String name;
    public int verseOrder;
    public int day;
    public String verses;
    public int status;
}

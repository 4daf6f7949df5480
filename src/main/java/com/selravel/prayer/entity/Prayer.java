/*
 * Serializable prayer entry holding a date string, a finish flag, selection and display flags,
 * text, and an over value starting at -1.
 */
package com.selravel.prayer.entity;

import java.io.Serializable;

public class Prayer implements Serializable {

    public String date;

    /**
     * true 为已祷告， false 为未祷告
     */
    public boolean isFinish;

    public boolean select;

    public boolean isWhite;

    public int over = -1;

    public String text;
}

package com.selravel.event;

/** Asks the host screen to open a detail page: its type ("detailDod") and the day it shows. */
public class DetailEvent {
    public final String type;
    public final String date;

    public DetailEvent(String type, String date) {
        this.type = type;
        this.date = date;
    }
}

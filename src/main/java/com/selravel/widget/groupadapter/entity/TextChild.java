package com.selravel.widget.groupadapter.entity;

/** One row of a text-only group: the text it shows. */
public class TextChild {

    private final String text;

    public TextChild(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}

package com.selravel.widget.groupadapter.entity;

import java.util.ArrayList;

/** One group of the text-only grouped list: its header text, its children and whether it is open. */
public class TextGroup {

    private final String header;
    private final ArrayList<TextChild> children;
    private boolean expand;

    public TextGroup(String header, ArrayList<TextChild> children) {
        this.header = header;
        this.children = children;
    }

    public String getHeader() {
        return header;
    }

    public ArrayList<TextChild> getChildren() {
        return children;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}

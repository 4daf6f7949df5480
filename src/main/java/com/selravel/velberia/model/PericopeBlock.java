package com.selravel.velberia.model;

/** A section heading shown above a verse, with its parallel passages. */
public class PericopeBlock {
    public String title;
    public String[] parallels;
}

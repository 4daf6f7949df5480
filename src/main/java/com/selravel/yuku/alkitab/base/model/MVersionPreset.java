package com.selravel.yuku.alkitab.base.model;

/** A version offered by name (preset_name) that is downloaded before it can be read. */
public abstract class MVersionPreset extends MVersion {
    public String preset_name;
}

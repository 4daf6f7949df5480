package com.selravel.lock.bean;

/** One row of the lock screen's wallpaper list: a pair of days, shown as the given view type. */
public class WallPaperLockModel {
    public ResourceCenterWallPaperImageGroup group;
    public int viewType;

    public WallPaperLockModel(ResourceCenterWallPaperImageGroup group, int viewType) {
        this.group = group;
        this.viewType = viewType;
    }
}

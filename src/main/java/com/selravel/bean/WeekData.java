/*
 * Serializable per-week record of minutes, max minutes and a week date with a checked flag. It
 * also carries the display fields show, showDate and select, and the time fields vodDodBibleTime
 * and listenMinutes, which have no accessors.
 */
package com.selravel.bean;

import java.io.Serializable;

public class WeekData implements Serializable {
  public WeekData() {
    this.isChecked = false;
  }

  public WeekData(boolean show) {
    this.isChecked = false;
    this.show = show;
  }

  /**
   * Leaves show false and showDate null, and the other time fields stay 0.
   */
  public WeekData(boolean isChecked, long minutes, long maxMinutes, long weekDate) {
    this.isChecked = isChecked;
    this.minutes = minutes;
    this.maxMinutes = maxMinutes;
    this.weekDate = weekDate;
  }

  public long getMaxMinutes() {
    return maxMinutes;
  }

  public long getMinutes() {
    return minutes;
  }

  public long getWeekDate() {
    return weekDate;
  }

  public boolean isChecked() {
    return isChecked;
  }

  public void setChecked(boolean checked) {
    isChecked = checked;
  }

  public void setMaxMinutes(long maxMinutes) {
    this.maxMinutes = maxMinutes;
  }

  public void setMinutes(long minutes) {
    this.minutes = minutes;
  }

  public void setWeekDate(long weekDate) {
    this.weekDate = weekDate;
  }

  public boolean isChecked = false;
  public long minutes;
  public long maxMinutes;
  public long vodDodBibleTime;
  public long listenMinutes;
  public long weekDate;
  public boolean show;
  public String showDate;
  public boolean select;
}

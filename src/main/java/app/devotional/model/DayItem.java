/*
 * Wraps a day number as a list entry of item type 11, the day row that DevotionalDayAdapter binds.
 */
package app.devotional.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DayItem implements MultiItemEntity {

    private final int day;

    public DayItem(int day) {
        this.day = day;
    }

    public int getDay() {
        return day;
    }

    @Override
    public int getItemType() {
        return 11;
    }
}

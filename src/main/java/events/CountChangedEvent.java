package events;

import com.selravel.bean.vodmanage.DailyInfo;

/** Posted when an item's like or share count changes; views showing the same item refresh their counters. */
public class CountChangedEvent {
    public final DailyInfo item;

    public CountChangedEvent(DailyInfo item) {
        this.item = item;
    }
}

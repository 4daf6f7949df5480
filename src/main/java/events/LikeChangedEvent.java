package events;

import com.selravel.bean.vodmanage.DailyInfo;

/** Posted when the reader likes or unlikes an item; views showing the same item refresh their like icon. */
public class LikeChangedEvent {
    public final DailyInfo item;

    public LikeChangedEvent(DailyInfo item) {
        this.item = item;
    }
}

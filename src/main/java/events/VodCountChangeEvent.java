package events;

import com.selravel.bean.vodmanage.DailyInfo;

/** The like or share count of a verse-of-the-day entry changed. */
public class VodCountChangeEvent {
    public final DailyInfo dailyInfo;

    public VodCountChangeEvent(DailyInfo dailyInfo) {
        this.dailyInfo = dailyInfo;
    }
}

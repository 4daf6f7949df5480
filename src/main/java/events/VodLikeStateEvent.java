package events;

import com.selravel.bean.vodmanage.DailyInfo;

/** The user liked or unliked a verse-of-the-day entry. */
public class VodLikeStateEvent {
    public final DailyInfo dailyInfo;

    public VodLikeStateEvent(DailyInfo dailyInfo) {
        this.dailyInfo = dailyInfo;
    }
}

package events;

import app.reading.bean.VodItemHolderN;
import com.selravel.bean.vodmanage.DailyInfo;

/** The user liked or unliked a verse-of-the-day entry (what the verse cards take as VodItemHolderN). */
public class VodLikeStateEvent extends VodItemHolderN {
    public final DailyInfo dailyInfo;

    public VodLikeStateEvent(DailyInfo dailyInfo) {
        super(dailyInfo);
        this.dailyInfo = dailyInfo;
    }
}

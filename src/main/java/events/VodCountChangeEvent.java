package events;

import app.reading.bean.VodItemHolderM;
import com.selravel.bean.vodmanage.DailyInfo;

/** The like or share count of a verse-of-the-day entry changed (what the verse cards take as VodItemHolderM). */
public class VodCountChangeEvent extends VodItemHolderM {
    public final DailyInfo dailyInfo;

    public VodCountChangeEvent(DailyInfo dailyInfo) {
        super(dailyInfo);
        this.dailyInfo = dailyInfo;
    }
}

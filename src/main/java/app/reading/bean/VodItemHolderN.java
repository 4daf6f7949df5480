package app.reading.bean;

import com.selravel.bean.vodmanage.DailyInfo;

/**
 * Holder bean for vod item.
 */
public class VodItemHolderN {
    public DailyInfo item;

    /**
     * Keeps the given item reference; no null check is made here.
     */
    public VodItemHolderN(DailyInfo item) {
        this.item = item;
    }
}

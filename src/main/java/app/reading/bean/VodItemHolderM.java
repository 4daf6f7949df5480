package app.reading.bean;

import com.selravel.bean.vodmanage.DailyInfo;

/**
 * Holder bean for vod item.
 */
public class VodItemHolderM {
    public DailyInfo item;

    /**
     * Stores the item as given; a null item is not rejected.
     */
    public VodItemHolderM(DailyInfo item) {
        this.item = item;
    }
}

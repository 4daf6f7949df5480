package app.reading.bean;

import com.selravel.bean.vodmanage.DailyInfo;

/**
 * Holder bean for vod item.
 */
public class VodItemHolderO {
    public DailyInfo item;

    /**
     * Stores the item unchanged; nothing here rejects a null value.
     */
    public VodItemHolderO(DailyInfo item) {
        this.item = item;
    }
}

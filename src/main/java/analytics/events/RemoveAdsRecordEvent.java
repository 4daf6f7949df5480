/*
 * Builds a "remove_ads_record" analytics event. Chained setters write the session id, purchase
 * state and failure reason into the inherited params bundle as strings.
 */
package analytics.events;

import android.os.Bundle;

public class RemoveAdsRecordEvent extends AnalyticsEvent{

    public static final String EVENT_NAME = "remove_ads_record";

    public static final String KEY_SES_ID = "ses_id";
    public static final String KEY_PURCHASE_STATE = "purchase_state";
    public static final String KEY_FAIL_REASON = "fail_reason";

    public RemoveAdsRecordEvent(){
        super(EVENT_NAME, new Bundle());
    }

    public RemoveAdsRecordEvent setSesId(String sesId){
        params.putString(KEY_SES_ID, sesId);
        return this;
    }

    public RemoveAdsRecordEvent setPurchaseState(String purchaseState){
        params.putString(KEY_PURCHASE_STATE, purchaseState);
        return this;
    }

    /**
     * The fail reason is written only when this setter is called. Callers can therefore call it
     * just for failed purchases and leave it out on success.
     */
    public RemoveAdsRecordEvent setFailReason(String failReason){
        params.putString(KEY_FAIL_REASON, failReason);
        return this;
    }

}

/*
 * Describes a "card_show" analytics event. Its card name, ses_id and ia_ver strings are written
 * into the inherited params through setters that each return the same instance for chaining.
 */
package analytics.events;

import android.os.Bundle;

public class CardShowEvent extends AnalyticsEvent{

    public static final String EVENT_NAME = "card_show";

    public static final String KEY_CARD_NAME = "card_name";
    public static final String KEY_SES_ID = "ses_id";
    public static final String KEY_IA_VER = "ia_ver";

    public CardShowEvent(){
        super(EVENT_NAME, new Bundle());
    }

    public CardShowEvent setCardName(String cardName){
        params.putString(KEY_CARD_NAME, cardName);
        return this;
    }

    public CardShowEvent setSesId(String sesId){
        params.putString(KEY_SES_ID, sesId);
        return this;
    }

    /**
     * ia_ver is stored as a string, so a numeric version has to be turned into text before this
     * call.
     */
    public CardShowEvent setIaVer(String ver){
        params.putString(KEY_IA_VER, ver);
        return this;
    }

}

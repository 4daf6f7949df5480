package com.minovex.abtest;

import android.content.Context;

import com.drarania.abcenter.util.AbCenterUtil;
import com.minovex.abtest.business.AbDataManager;
import com.minovex.abtest.business.result.AbResultManager;
import com.minovex.abtest.model.AbInitParams;

/**
 * Entry of the A/B test SDK: starts it (the stored config first, then the results and their
 * updates) and answers the debug screen's questions about the user's groups.
 */
public final class AbTestManager {

    /** What caused a result update. */
    public enum UpdateType {
        REMOTE_CONFIG,
        USER_TAG,
        GROUP_ID_CHANGE
    }

    private static final AbTestManager INSTANCE = new AbTestManager();

    private AbTestManager() {
    }

    public static AbTestManager getInstance() {
        return INSTANCE;
    }

    public void start(AbInitParams params) {
        AbResultManager.get().init(params);
        AbDataManager.get().init(params);
    }

    public String getCountry(Context context) {
        return AbCenterUtil.getCountry(context);
    }

    public String getDyeingTag() {
        return AbDataManager.get().getDyeingTag();
    }

    public String getAllTag() {
        return AbDataManager.get().getAllTag();
    }
}

/*
 * Keeps the current AB test result for the whole process as a singleton and keeps analytics tags
 * in step with it. init loads a first result through AbResultManager, then starts the remote
 * request and the user-tag observation. Remote results, tag changes and account changes all go
 * through dealResult, which rebuilds mAbTestData and sends an event. Readers fall back to neutral
 * values while mAbTestData is still null, and dyeingAbTest changes that same object in place. init
 * must run before setAccountId or dyeingAbTest, since their paths read mInitParams and mContext.
 */
package com.minovex.abtest.business;

import android.content.Context;
import android.text.TextUtils;

import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.bridge.AbUserTagManager;
import com.drarania.abcenter.model.v6.AbResult;
import com.drarania.abcenter.util.AbCenterUtil;
import com.minovex.abtest.AbTestManager;
import com.minovex.abtest.business.result.AbResultManager;
import com.minovex.abtest.business.tag.AbTagManager;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.model.AbTagData;
import com.minovex.abtest.model.AbTestData;
import com.minovex.abtest.util.AbDebugUtil;
import com.minovex.abtest.util.AbTestLog;
import com.minovex.abtest.util.AbUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ABTest数据中心
 */
public class AbDataManager {
    private Context mContext;
    private AbInitParams mInitParams;
    // 当前用户匹配的ABTest详情，多线程数据源，所有操作（保存、获取）全都使用同一对象
    private volatile AbTestData mAbTestData;

    private AbDataManager() {
    }

    public static AbDataManager get() {
        return Holder.get();
    }

    /**
     * The order matters: updateResult must assign the new mAbTestData before sendResultEvent reads
     * the field, or the event would carry the previous result. A null changeType marks the first
     * load from init.
     */
    private void dealResult(AbResult abtestConfigJson, AbUserTagData abUserTagData, AbTestManager.UpdateType changeType) {
        updateResult(abtestConfigJson);
        AbEventManager.sendResultEvent(mInitParams, mAbTestData, abtestConfigJson, abUserTagData, changeType);
    }

    /**
     * When debug force-local is on, no request is made and this method calls no callback.
     * Otherwise the request runs through RelyTaskManager under a fixed task key. Success and
     * failure both end in onRemoteConfigResult; only success first rebuilds the data and reports
     * onUpdate.
     */
    private void requestRemoteData() {
        if (AbDebugUtil.isIsForceLocal()) {
            AbTestLog.log("forceLocal, 不拉取服务器配置");
            return;
        }
        RelyTaskManager.get().dealTask("task_key_sdk_request_remote_data", () -> AbResultManager.get().requestRemoteConfig(new AbResultManager.AbParamsRemoteResultListener() {
            @Override
            public void onResult(AbResult abResult, AbUserTagData abUserTagData) {
                dealResult(abResult, abUserTagData, AbTestManager.UpdateType.REMOTE_CONFIG);
                mInitParams.getAbResultCallback().onUpdate(AbTestManager.UpdateType.REMOTE_CONFIG, abUserTagData.getOriginAllTagData());
                mInitParams.getAbResultCallback().onRemoteConfigResult();
            }

            @Override
            public void onFailed() {
                mInitParams.getAbResultCallback().onRemoteConfigResult();
            }
        }));
    }

    /**
     * Copies the group id and country from AbCenterUtil into user properties. setAccountId runs it
     * again before it applies the result for the new account.
     */
    private void setAbUserProperty(Context context) {
        AbUtil.setUserProperty("abTestGroupId", AbCenterUtil.getGroupId(context));
        AbUtil.setUserProperty("abTestCountry", AbCenterUtil.getCountry(context));
    }

    private void setAllTag(String tag) {
        AbUtil.setEventProperty("abTestAllTag", tag);
    }

    private void setDyeingTag(String tag) {
        AbUtil.setEventProperty("abTestTag", tag);
    }

    private void setPmFlowDomainTag(AbTestData abTestData) {
        // 同步至pm
        AbUserTagManager.get().setPmFlowDomainTag(abTestData.getFlowDomainData());
    }

    /**
     * Builds a new AbTestData from the result merged with the locally saved dyeing tag, so earlier
     * dyeing carries into each new result. The saved tag is then rewritten from the new data. The
     * abTestTag property gets the dyeing tag only when dyeing is enabled in the init params;
     * otherwise abTestTag and abTestAllTag both carry the session all-tag.
     */
    private void updateResult(AbResult abtestConfigJson) {
        mAbTestData = AbTestData.create(abtestConfigJson, AbUtil.getLocalDyeingTag(mContext));
        setPmFlowDomainTag(mAbTestData);
        // 将dyeingTag持久化到本地
        AbUtil.saveDyeingTag(mContext, mAbTestData);

        //设置当前所有分组属性和实验ID属性
        setDyeingTag(mInitParams.isDyeing() ? mAbTestData.getDyeingTag() : mAbTestData.getSessionExpAllTag());
        setAllTag(mAbTestData.getSessionExpAllTag());

        // These log lines only run when logging is on. getAllExperiments and
        // getAllPublishExperiments here read the mAbTestData assigned just above.
        if (AbTestLog.isShowLog()) {
            AbTestLog.log("当前ABTestVersion: 6.6.0.0");
            AbTestLog.log("当前所有参数: " + AbCenterUtil.toJsonString(getAllExperiments()));
            AbTestLog.log("当前进行中的实验: " + AbCenterUtil.toJsonString(getAllPublishExperiments()));
            AbTestLog.log("当前流量域结果: " + abtestConfigJson.getFlowDomainResultListString());
            AbTestLog.log("当前expAllTag: " + mAbTestData.getExpAllTag());
            AbTestLog.log("当前strategyAllTag: " + mAbTestData.getStrategyAllTag());
            AbTestLog.log("当前abTestAllTag: " + mAbTestData.getSessionExpAllTag());
            AbTestLog.log("当前abTestTag: " + (mInitParams.isDyeing() ? mAbTestData.getDyeingTag() : mAbTestData.getSessionExpAllTag()));
        }
    }

    /**
     * The params are stored first because every later path reads mInitParams and mContext. The
     * remote fetch and the tag observation start only inside the first-result callback, after
     * onInit, so onInit comes before any REMOTE_CONFIG or USER_TAG onUpdate.
     */
    public void init(AbInitParams initParams) {
        mInitParams = initParams;
        mContext = initParams.getContext();
        setAbUserProperty(mContext);
        AbResultManager.get().getAbParamsResult((abResult, abUserTagData) -> {
            dealResult(abResult, abUserTagData, null);
            initParams.getAbResultCallback().onInit(abUserTagData.getOriginAllTagData());
            requestRemoteData();
            observeUserTag();
        });
    }

    /**
     * Each reported tag change rebuilds the data and is passed to the callback as USER_TAG along
     * with the original tag data.
     */
    public void observeUserTag() {
        AbResultManager.get().observeAbUserTagChange((abResult, abUserTagData) -> {
            dealResult(abResult, abUserTagData, AbTestManager.UpdateType.USER_TAG);
            mInitParams.getAbResultCallback().onUpdate(AbTestManager.UpdateType.USER_TAG, abUserTagData.getOriginAllTagData());
        });
    }

    /**
     * Every query below returns a neutral default until the first result arrives: false, UNKNOWN,
     * an empty collection or string, or null.
     */
    public boolean isDyeing(String key) {
        if (mAbTestData == null) {
            return false;
        }
        return mAbTestData.isDyeing(key);
    }

    public AbResult.AbGroupStatus getGroupStatus(String key) {
        if (mAbTestData == null) {
            return AbResult.AbGroupStatus.UNKNOWN;
        }
        return mAbTestData.getGroupStatus(key);
    }

    /**
     * Dyeing needs a loaded result, dyeing enabled in the init params, a non-empty key, and a tag
     * cached by an earlier read of that key. Each failed check only logs and returns.
     */
    public void dyeingAbTest(String key) {
        if (mAbTestData == null) {
            return;
        }
        if (!mInitParams.isDyeing()) {
            AbTestLog.log("dyeing fail, dyeing of initParams is false");
            return;
        }
        if (TextUtils.isEmpty(key)) {
            AbTestLog.log("dyeing fail, key is empty");
            return;
        }
        AbTagData abTagData = AbTagManager.get().getCacheDyeingTagData(key);
        if (abTagData == null) {
            AbTestLog.log("dyeing fail, key: " + key + " not getData before dyeing");
            return;
        }
        String tag = abTagData.getTag();
        // A false result leaves the analytics properties, the event and the stored tag unchanged.
        boolean dyeingResult = mAbTestData.dyeing(key, tag);
        if (dyeingResult) {
            // The tag recorded for this key last time is removed from the data before the new tag
            // is recorded. This keeps the key's older tag out of the combined dyeing tag.
            mAbTestData.removeLastDyeingTag(AbTagManager.get().getLastDyeingTag(key));
            AbTagManager.get().cacheLastDyeingTag(key, tag);
            // The group status is read after dyeing, so the mark uses the updated data.
            AbResultManager.get().markKeepHittingDyeing(key, tag, mAbTestData.getGroupStatus(key));
            String dyeingTag = mAbTestData.getDyeingTag();
            if (AbTestLog.isShowLog()) {
                AbTestLog.log("dyeing success, key: " + key + " , tag: " + tag);
                AbTestLog.log("染色后当前abTestTag: " + dyeingTag);
            }
            // Analytics, the event and local storage are updated only after the in-memory data has
            // changed, so all three see the same dyeing tag.
            setDyeingTag(dyeingTag);
            AbEventManager.sendLocalDyeingEvent(abTagData, key, mAbTestData.getVersionCode());
            AbUtil.saveDyeingTag(mContext, mAbTestData);
        }
    }

    public Map<String, Object> getAllExperiments() {
        if (mAbTestData == null) {
            return new HashMap<>();
        }
        return mAbTestData.getParamsDataMap();
    }

    public Map<String, Object> getAllPublishExperiments() {
        if (mAbTestData == null) {
            return new HashMap<>();
        }
        return mAbTestData.getPublishParamsData();
    }

    public List<String> getFlowDomainResult() {
        if (mAbTestData == null) {
            return new ArrayList<>();
        }
        return mAbTestData.getFlowDomainResult();
    }

    public Map<String, Map<String, Object>> getAllExtraInfos() {
        if (mAbTestData == null) {
            return new HashMap<>();
        }
        return mAbTestData.getAllExtraInfos();
    }

    public Map<String, Object> getExtraInfo(String versionCode) {
        if (mAbTestData == null) {
            return new HashMap<>();
        }
        return mAbTestData.getExtraInfo(versionCode);
    }

    public AbTagData getTagData(String key, AbResult.AbResultType type) {
        if (mAbTestData == null) {
            return null;
        }
        return mAbTestData.getTagData(key, type);
    }

    public Map<String, List<String>> getAllDyeingTimes() {
        if (mAbTestData == null) {
            return new HashMap<>();
        }
        return mAbTestData.getAllDyeingTimes();
    }

    public String getDyeingTime(String tag) {
        if (mAbTestData == null) {
            return "";
        }
        return mAbTestData.getDyeingTime(tag);
    }

    public String getAllTag() {
        if (mAbTestData == null) {
            return "";
        }
        return mAbTestData.getSessionExpAllTag();
    }

    /**
     * Follows the same rule as updateResult's abTestTag: the dyeing tag when dyeing is enabled,
     * otherwise the session all-tag that getAllTag also returns.
     */
    public String getDyeingTag() {
        if (mAbTestData == null) {
            return "";
        }
        return mInitParams.isDyeing() ? mAbTestData.getDyeingTag() : mAbTestData.getSessionExpAllTag();
    }

    /**
     * AbAccountIdManager handles the account switch. In its callback the user properties are
     * refreshed before the data is rebuilt, so group id and country match the new account, and
     * then GROUP_ID_CHANGE is reported.
     */
    public void setAccountId(Context context, String newAccountId) {
        AbAccountIdManager.get().setAccountId(context, newAccountId, (abResult, abUserTagData) -> {
            setAbUserProperty(context);
            dealResult(abResult, abUserTagData, AbTestManager.UpdateType.GROUP_ID_CHANGE);
            mInitParams.getAbResultCallback().onUpdate(AbTestManager.UpdateType.GROUP_ID_CHANGE, abUserTagData.getOriginAllTagData());

        });
    }

    /**
     * Holder idiom: the instance is created when get() first loads this class, and JVM class
     * initialization makes that creation thread-safe without locking.
     */
    private static final class Holder {
        private static final AbDataManager instance = new AbDataManager();

        public static AbDataManager get() {
            return instance;
        }
    }

}

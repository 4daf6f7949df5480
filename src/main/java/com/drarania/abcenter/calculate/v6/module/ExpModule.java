/*
 * Picks which v6 experiments apply to a user and which group each lands in. calculate narrows the
 * config's experiments to those whose tag is among the user's tags and whose keys do not mix with
 * stored dyeing keep-hitting keys or the passed KeepHitExpResult. calculateExp then checks each
 * candidate's condition, maps its id to a bucket and resolves that bucket to a group. Groups are
 * gathered into an ExpResult, and retain-hit experiments are also persisted through the shared
 * KeepHitExpModule.
 */
package com.drarania.abcenter.calculate.v6.module;

import android.content.Context;
import android.text.TextUtils;

import com.drarania.abcenter.AbCenterHelper;
import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.check.ConfigChecker;
import com.drarania.abcenter.model.v5.AbKeepHittingData;
import com.drarania.abcenter.model.v6.AbConfigV6;
import com.drarania.abcenter.model.v6.AbExp;
import com.drarania.abcenter.model.v6.AbExpGroup;
import com.drarania.abcenter.util.AbCenterUtil;
import com.drarania.abcenter.util.CheckUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class ExpModule extends BaseCalculateModule {

    /**
     * Passed in by the caller and used only to persist hits of experiments flagged
     * isRetainExperimentHit.
     */
    private final KeepHitExpModule mKeepHitExpModule;

    public ExpModule(Context context, boolean isForeignDebug, AbCenterHelper.From from, ConfigChecker configChecker, KeepHitExpModule keepHitExpModule) {
        super(context, isForeignDebug, from, configChecker);
        mKeepHitExpModule = keepHitExpModule;
    }

    /**
     * Walks candidates in list order and skips any experiment with a missing id, an empty bucket
     * list, an unmatched condition, an out-of-range index or an unresolvable group, instead of
     * failing; the result is never null but may hold nothing.
     */
    private ExpResult calculateExp(AbUserTagData abUserTagData, List<AbExp> calcAbExpList) {
        ConfigChecker configChecker = getConfigChecker();
        ExpResult expResult = new ExpResult();
        for (AbExp abExp : calcAbExpList) {
            if (configChecker.checkNull(abExp)) {
                continue;
            }
            String expId = abExp.getId();
            List<String> bucketList = abExp.getExpBucketList();
            if (configChecker.checkStringNullOrEmpty(expId)
                    || configChecker.checkListNullOrEmpty(bucketList)) {
                continue;
            }
            if (isConditionNotMatch(abExp.getExpCondition(), abUserTagData)) {
                continue;
            }
            // 计算 index
            int index = calculateIndex(expId, bucketList.size());
            if (configChecker.checkIndexOfBounds(bucketList, index)) {
                continue;
            }
            String bucket = bucketList.get(index);
            if (configChecker.checkStringNullOrEmpty(bucket)) {
                continue;
            }
            AbExpGroup abExpGroup = abExp.getAbExpGroup(bucket);
            if (configChecker.checkNull(abExpGroup)) {
                continue;
            }
            // 处理空跑实验
            if (abExp.isEmptyRunningExp()) {
                expResult.addEmptyTag(bucket);
                continue;
            }
            if (configChecker.checkMapNullOrEmpty(abExpGroup.getGroupData())
                    || configChecker.checkStringNullOrEmpty(abExpGroup.getGroupTag())) {
                continue;
            }
            // 处理保留实验命中
            if (abExp.isRetainExperimentHit()) {
                mKeepHitExpModule.addKeepHittingData(abExp, abExpGroup, getFrom());
            }
            // Groups that share a tag overwrite each other, so the last experiment in list order
            // wins.
            expResult.addAbExpGroupData(abExpGroup);
        }
        return expResult;
    }

    /**
     * Filters in this order: null or untagged experiments, keys mixed with the stored dyeing
     * keep-hitting keys, an id or keys already in keepHitExpResult, and a tag not among the user's
     * tags. Returns null only when the config has no experiments; otherwise the list may be empty.
     */
    private List<AbExp> getCalculateAbExpList(AbConfigV6 abConfig, List<String> userTagList, KeepHitExpModule.KeepHitExpResult keepHitExpResult) {
        List<AbExp> allAbExpList = abConfig.getExpList();
        if (CheckUtil.isListNullOrEmpty(allAbExpList)) {
            return null;
        }
        ConfigChecker configChecker = getConfigChecker();
        List<AbExp> calculateList = new ArrayList<>();
        List<String> dyeingKeepHittingKeyList = AbKeepHittingData.getDyeingKeepHittingKeyList(getContext(), getFrom());
        for (AbExp abExp : allAbExpList) {
            if (configChecker.checkNull(abExp)) {
                continue;
            }
            if (configChecker.checkStringNullOrEmpty(abExp.getExpTag())) {
                continue;
            }
            if (AbCenterUtil.isCollectionMixed(dyeingKeepHittingKeyList, abExp.getKeyList())) {
                continue;
            }
            if (keepHitExpResult != null) {
                if (keepHitExpResult.containsExp(abExp.getId())) {
                    continue;
                }
                if (AbCenterUtil.isCollectionMixed(keepHitExpResult.getKeySet(), abExp.getKeyList())) {
                    continue;
                }
            }
            if (!userTagList.contains(abExp.getExpTag())) {
                continue;
            }
            calculateList.add(abExp);
        }
        return calculateList;
    }

    /**
     * Returns null when there are no user tags or no candidates, so callers must handle null as
     * well as an ExpResult whose collections are null.
     */
    public ExpResult calculate(AbConfigV6 abConfig, AbUserTagData abUserTagData, List<String> userTagList, KeepHitExpModule.KeepHitExpResult keepHitExpResult) {
        if (CheckUtil.isListNullOrEmpty(userTagList)) {
            return null;
        }
        List<AbExp> calculateAbExpList = getCalculateAbExpList(abConfig, userTagList, keepHitExpResult);
        if (CheckUtil.isListNullOrEmpty(calculateAbExpList)) {
            return null;
        }
        return calculateExp(abUserTagData, calculateAbExpList);
    }

    public static class ExpResult {

        /**
         * Created on the first add, so the getter returns null until a group is added.
         */
        private Map<String, AbExpGroup> mAbExpGroupData;
        /**
         * The TreeSet keeps bucket names sorted and without duplicates; it stays null until a
         * non-empty tag is added.
         */
        private Set<String> mEmptyTagSet;

        public void addAbExpGroupData(AbExpGroup abExpGroup) {
            if (mAbExpGroupData == null) {
                mAbExpGroupData = new HashMap<>();
            }
            mAbExpGroupData.put(abExpGroup.getGroupTag(), abExpGroup);
        }

        public void addEmptyTag(String emptyTag) {
            if (TextUtils.isEmpty(emptyTag)) {
                return;
            }
            if (mEmptyTagSet == null) {
                mEmptyTagSet = new TreeSet<>();
            }
            mEmptyTagSet.add(emptyTag);
        }

        public Map<String, AbExpGroup> getAbExpGroupData() {
            return mAbExpGroupData;
        }

        public Set<String> getEmptyTagSet() {
            return mEmptyTagSet;
        }

    }

}

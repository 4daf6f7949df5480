/*
 * Keeps a persisted list of experiments whose hit must be retained, and turns it into a
 * KeepHitExpResult for the current config. The list is stored as Gson JSON in shared storage under
 * a key chosen by the source. addKeepHittingData records a hit, and markKeepHittingDyeing flips
 * matching entries to dyeing once their tag appears. calculate first drops entries whose
 * experiment has left the config, then resolves each dyeing entry to its group, layers and keys.
 * Every write replaces the whole list, so each change reads, edits and saves the full list.
 */
package com.drarania.abcenter.calculate.v6.module;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.drarania.abcenter.AbCenterHelper;
import com.drarania.abcenter.check.ConfigChecker;
import com.drarania.abcenter.model.v6.AbConfigV6;
import com.drarania.abcenter.model.v6.AbExp;
import com.drarania.abcenter.model.v6.AbExpGroup;
import com.drarania.abcenter.model.v6.AbKeepHitExp;
import com.drarania.abcenter.model.v6.AbKeepHitExpOld;
import com.drarania.abcenter.util.AbCenterLogUtil;
import com.drarania.abcenter.util.AbCenterSharedUtil;
import com.drarania.abcenter.util.AbCenterUtil;
import com.drarania.abcenter.util.CheckUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class KeepHitExpModule extends BaseCalculateModule {

    public KeepHitExpModule(Context context, boolean isForeignDebug, AbCenterHelper.From from, ConfigChecker configChecker) {
        super(context, isForeignDebug, from, configChecker);
    }

    // --------------------------------------- calculate ---------------------------------------

    private KeepHitExpResult calculateKeepHittingExp(AbConfigV6 abConfig) {
        // Only dyeing entries count, and each must still resolve to an experiment and to a group
        // that has data and a tag at its stored index. Returns null when nothing is stored, and an
        // empty result, whose getters return null, when entries exist but none qualify.
        Context context = getContext();
        AbCenterHelper.From from = getFrom();
        ConfigChecker configChecker = getConfigChecker();
        List<AbKeepHitExp> keepHittingExpData = getKeepHittingExpData(context, from);
        if (CheckUtil.isListNullOrEmpty(keepHittingExpData)) {
            return null;
        }
        KeepHitExpResult result = new KeepHitExpResult();
        for (AbKeepHitExp abKeepHitExp : keepHittingExpData) {
            if (!abKeepHitExp.isDyeing()) {
                continue;
            }
            AbExp abExp = abConfig.getExp(abKeepHitExp.getId());
            if (configChecker.checkNull(abExp)) {
                continue;
            }
            AbExpGroup abExpGroup = abExp.getAbExpGroup(abKeepHitExp.getIndex());
            if (configChecker.checkNull(abExpGroup)
                    || configChecker.checkMapNullOrEmpty(abExpGroup.getGroupData())
                    || configChecker.checkStringNullOrEmpty(abExpGroup.getGroupTag())) {
                continue;
            }
            result.addExpId(abExp.getId());
            // Cross-layer experiments contribute every layer id in their list; other experiments
            // contribute their single layer id.
            if (abExp.isCrossLayer()) {
                result.addLayerId(abExp.getCrossLayerIdList());
            } else {
                result.addLayerId(abExp.getLayerId());
            }
            result.addKeyList(abExp.getKeyList());
            result.addAbExpGroupData(abExpGroup);
        }
        return result;
    }

    // --------------------------------------- keep hit ---------------------------------------

    private void dataMigrate() {
        // 只处理 ab sdk 场景
        AbCenterHelper.From from = getFrom();
        // Runs for ABTEST_SDK only, and only while the done flag is unset. Entries saved in the
        // AbKeepHitExpOld shape are rewritten in the AbKeepHitExp shape, carrying over the id, the
        // dyeing flag and the index, with the old tag and index entered as hit group data.
        if (from != AbCenterHelper.From.ABTEST_SDK) {
            return;
        }
        // 检查是否已经执行过数据迁移
        Context context = getContext();
        String dataMigrateKey = "abtest-keep-hitting-pm-exp-v6-data-migrate";
        String dataMigrateValue = AbCenterSharedUtil.getStringValue(context, dataMigrateKey);
        if (!TextUtils.isEmpty(dataMigrateValue)) {
            return;
        }
        // The done flag is written before anything is read, so if no old data exists or the
        // conversion throws, migration is not attempted again on later calls.
        AbCenterSharedUtil.setStringValue(context, dataMigrateKey, "1");
        // 开始数据迁移
        List<AbKeepHitExpOld> abKeepHitExpOldList = getOldKeepHittingExpData(context, from);
        if (CheckUtil.isListNullOrEmpty(abKeepHitExpOldList)) {
            return;
        }
        AbCenterLogUtil.log("v6 不出组跳组数据修复");
        if (AbCenterLogUtil.isShowLog()) {
            AbCenterLogUtil.log("v6 旧不出组数据: " + AbCenterUtil.getGson().toJson(abKeepHitExpOldList));
        }
        // 转换
        List<AbKeepHitExp> abKeepHitExpList = new ArrayList<>();
        for (AbKeepHitExpOld abKeepHitExpOld : abKeepHitExpOldList) {
            AbKeepHitExp abKeepHitExp = new AbKeepHitExp();
            abKeepHitExp.setId(abKeepHitExpOld.getId());
            abKeepHitExp.setDyeing(abKeepHitExpOld.isDyeing());
            abKeepHitExp.addHitGroupData(abKeepHitExpOld.getTag(), abKeepHitExpOld.getIndex());
            abKeepHitExp.setIndex(abKeepHitExpOld.getIndex());
            abKeepHitExpList.add(abKeepHitExp);
        }
        // 保存
        String json = AbCenterUtil.getGson().toJson(abKeepHitExpList);
        if (AbCenterLogUtil.isShowLog()) {
            AbCenterLogUtil.log("v6 新不出组数据: " + json);
        }
        // Overwrites the old-format JSON under the same key.
        saveKeepHittingExpData(context, json, from);
    }

    /**
     * A null source and every source except AD_SDK map to the ABTEST_SDK key, so all of those
     * callers read and write one list.
     */
    private static String getKeepHittingDataKey(AbCenterHelper.From from) {
        if (from == null) {
            return "abtest-keep-hitting-pm-exp-v6";
        }
        switch (from) {
            case AD_SDK:
                return "abtest-keep-hitting-ad-exp-v6";
            case ABTEST_SDK:
            default:
                return "abtest-keep-hitting-pm-exp-v6";
        }
    }

    /**
     * Returns null when nothing is stored or the JSON fails to parse; any Throwable is swallowed,
     * so a corrupt value reads like an empty store.
     */
    public static List<AbKeepHitExp> getKeepHittingExpData(Context context, AbCenterHelper.From from) {
        try {
            String key = getKeepHittingDataKey(from);
            String json = AbCenterSharedUtil.getStringValue(context, key);
            return AbCenterUtil.getGson().fromJson(json, new TypeToken<List<AbKeepHitExp>>() {
            }.getType());
        } catch (Throwable ignore) {
            return null;
        }
    }

    /**
     * Same read as getKeepHittingExpData but typed for the old record shape; only dataMigrate uses
     * it.
     */
    private static List<AbKeepHitExpOld> getOldKeepHittingExpData(Context context, AbCenterHelper.From from) {
        try {
            String key = getKeepHittingDataKey(from);
            String json = AbCenterSharedUtil.getStringValue(context, key);
            return AbCenterUtil.getGson().fromJson(json, new TypeToken<List<AbKeepHitExpOld>>() {
            }.getType());
        } catch (Throwable ignore) {
            return null;
        }
    }

    /**
     * Drops entries whose experiment id is no longer in the config's exp map, and rewrites storage
     * only if something was removed. A missing or empty exp map leaves storage untouched rather
     * than clearing it.
     */
    private void resetKeepHittingData(AbConfigV6 abConfig) {
        Context context = getContext();
        Map<String, AbExp> expMap = abConfig.getExpMap();
        if (CheckUtil.isMapNullOrEmpty(expMap)) {
            return;
        }
        AbCenterHelper.From from = getFrom();
        List<AbKeepHitExp> currentKeepHittingData = getKeepHittingExpData(context, from);
        if (CheckUtil.isListNullOrEmpty(currentKeepHittingData)) {
            return;
        }
        if (AbCenterLogUtil.isShowLog()) {
            AbCenterLogUtil.log("v6 currentKeepHittingData: " + AbCenterUtil.toJsonString(currentKeepHittingData));
        }
        boolean hasRemove = false;
        Iterator<AbKeepHitExp> iterator = currentKeepHittingData.iterator();
        while (iterator.hasNext()) {
            AbKeepHitExp abKeepHitExp = iterator.next();
            if (!expMap.containsKey(abKeepHitExp.getId())) {
                iterator.remove();
                if (AbCenterLogUtil.isShowLog()) {
                    AbCenterLogUtil.log("v6 removeKeepHittingData: " + abKeepHitExp.getId());
                }
                hasRemove = true;
            }
        }
        // 发生了移除动作说明有数据变化，需要重新保存
        if (hasRemove) {
            String newKeepHittingDataJson = AbCenterUtil.getGson().toJson(currentKeepHittingData);
            if (AbCenterLogUtil.isShowLog()) {
                AbCenterLogUtil.log("v6 newKeepHittingData: " + newKeepHittingDataJson);
            }
            saveKeepHittingExpData(context, newKeepHittingDataJson, from);
        }
    }

    /**
     * Replaces the whole stored value under the source's key.
     */
    private static void saveKeepHittingExpData(Context context, String json, AbCenterHelper.From from) {
        String key = getKeepHittingDataKey(from);
        AbCenterSharedUtil.setStringValue(context, key, json);
    }

    /**
     * Upserts one entry per experiment id: an entry with the same id is updated in place,
     * otherwise a new one is appended, and then the full list is serialized and saved. The from
     * argument picks the storage key and can differ from this module's own source. Example: with
     * stored [e1], a hit on e1 with group index 2 and tag T leaves one e1 entry with index 2 and T
     * recorded in its hit group data.
     */
    public void addKeepHittingData(AbExp abExp, AbExpGroup abExpGroup, AbCenterHelper.From from) {
        Context context = getContext();
        ConfigChecker configChecker = getConfigChecker();
        if (configChecker.checkNull(abExp)
                || configChecker.checkStringNullOrEmpty(abExp.getId())
                || configChecker.checkNull(abExpGroup)
                || configChecker.checkMapNullOrEmpty(abExpGroup.getGroupData())
                || configChecker.checkStringNullOrEmpty(abExpGroup.getGroupTag())) {
            return;
        }
        if (!abExp.isRetainExperimentHit()) {
            return;
        }
        // A missing or unparseable store starts a fresh list, so a corrupt value is replaced on
        // save.
        List<AbKeepHitExp> currentKeepHittingData = getKeepHittingExpData(context, from);
        if (currentKeepHittingData == null) {
            currentKeepHittingData = new ArrayList<>();
        }
        AbKeepHitExp abKeepHitExp = null;
        for (AbKeepHitExp keepHitExp : currentKeepHittingData) {
            if (TextUtils.equals(keepHitExp.getId(), abExp.getId())) {
                abKeepHitExp = keepHitExp;
                break;
            }
        }
        if (abKeepHitExp == null) {
            abKeepHitExp = new AbKeepHitExp();
            currentKeepHittingData.add(abKeepHitExp);
        }
        abKeepHitExp.setId(abExp.getId());
        abKeepHitExp.setIndex(abExpGroup.getGroupIndex());
        abKeepHitExp.addHitGroupData(abExpGroup.getGroupTag(), abExpGroup.getGroupIndex());
        if (!isDyeing()) {
            abKeepHitExp.setDyeing(true);
        }
        // 保存
        String newKeepHittingDataJson = AbCenterUtil.getGson().toJson(currentKeepHittingData);
        if (AbCenterLogUtil.isShowLog()) {
            AbCenterLogUtil.log("v6 addKeepHittingData: " + newKeepHittingDataJson);
        }
        saveKeepHittingExpData(context, newKeepHittingDataJson, from);
    }

    /**
     * Accumulates what the dyeing keep-hitting entries resolved to. Each collection is created on
     * its first add, so until then the getters return null and containsExp and containsLayer
     * return false.
     */
    public static class KeepHitExpResult {

        private Map<String, AbExpGroup> mAbExpGroupData;
        private Set<String> mExpIdSet;
        private Set<String> mLayerIdSet;
        private Set<String> mKeySet;

        public void addAbExpGroupData(AbExpGroup abExpGroup) {
            if (mAbExpGroupData == null) {
                mAbExpGroupData = new HashMap<>();
            }
            // Keyed by group tag, so when two experiments' groups share a tag only the later one
            // is kept.
            mAbExpGroupData.put(abExpGroup.getGroupTag(), abExpGroup);
        }

        public void addExpId(String expId) {
            if (TextUtils.isEmpty(expId)) {
                return;
            }
            if (mExpIdSet == null) {
                mExpIdSet = new HashSet<>();
            }
            mExpIdSet.add(expId);
        }

        public void addLayerId(String layerId) {
            if (TextUtils.isEmpty(layerId)) {
                return;
            }
            if (mLayerIdSet == null) {
                mLayerIdSet = new HashSet<>();
            }
            mLayerIdSet.add(layerId);
        }

        /**
         * Cross-layer variant that adds every id in the list; unlike the single-id overload, it
         * does not skip empty or null elements.
         */
        public void addLayerId(List<String> layerIdList) {
            if (CheckUtil.isCollectionNullOrEmpty(layerIdList)) {
                return;
            }
            if (mLayerIdSet == null) {
                mLayerIdSet = new HashSet<>();
            }
            mLayerIdSet.addAll(layerIdList);
        }

        /**
         * ExpModule reads this set and skips any experiment whose key list is mixed with it.
         */
        public void addKeyList(List<String> keyList) {
            if (CheckUtil.isListNullOrEmpty(keyList)) {
                return;
            }
            if (mKeySet == null) {
                mKeySet = new HashSet<>();
            }
            mKeySet.addAll(keyList);
        }

        public Map<String, AbExpGroup> getAbExpGroupData() {
            return mAbExpGroupData;
        }

        public Set<String> getExpIdSet() {
            return mExpIdSet;
        }

        public Set<String> getLayerIdSet() {
            return mLayerIdSet;
        }

        public Set<String> getKeySet() {
            return mKeySet;
        }

        public boolean containsExp(String expMatch) {
            if (CheckUtil.isCollectionNullOrEmpty(mExpIdSet)) {
                return false;
            }
            return mExpIdSet.contains(expMatch);
        }

        public boolean containsLayer(String layerMatch) {
            if (CheckUtil.isCollectionNullOrEmpty(mLayerIdSet)) {
                return false;
            }
            return mLayerIdSet.contains(layerMatch);
        }
    }

    /**
     * Pruning runs first, so entries for experiments that have left the config are removed from
     * storage before the result is built.
     */
    public KeepHitExpResult calculate(AbConfigV6 abConfig) {
        // 清理配置中已不存在的实验的 keep hitting 数据
        resetKeepHittingData(abConfig);
        return calculateKeepHittingExp(abConfig);
    }

    /**
     * Migration runs before the empty-list check, so it happens even when no dyeing tags are
     * given. Entries that are already dyeing are left alone. For each other entry, getMixedTags
     * against the given tags yields a tag, and a non-empty tag marks the entry dyeing and sets its
     * index to the hit group index recorded for that tag by addHitGroupData.
     */
    public void markKeepHittingDyeing(List<String> dyeingTagList) {
        // 数据迁移
        dataMigrate();

        if (CheckUtil.isListNullOrEmpty(dyeingTagList)) {
            return;
        }
        Context context = getContext();
        AbCenterHelper.From from = getFrom();
        List<AbKeepHitExp> currentKeepHittingData = getKeepHittingExpData(context, from);
        if (CheckUtil.isListNullOrEmpty(currentKeepHittingData)) {
            return;
        }

        if (AbCenterLogUtil.isShowLog()) {
            AbCenterLogUtil.log("v6 before markKeepHittingDyeing dyeingTagList: " + AbCenterUtil.toJsonString(dyeingTagList));
            AbCenterLogUtil.log("v6 before markKeepHittingDyeing KeepHittingData: " + AbCenterUtil.toJsonString(currentKeepHittingData));
        }

        boolean hasDyeing = false;
        for (AbKeepHitExp abKeepHitExp : currentKeepHittingData) {
            if (abKeepHitExp.isDyeing()) {
                continue;
            }
            String expTag = abKeepHitExp.getMixedTags(dyeingTagList);
            if (TextUtils.isEmpty(expTag)) {
                continue;
            }
            hasDyeing = true;
            abKeepHitExp.setDyeing(true);
            // calculateKeepHittingExp later uses the index stored here to pick the group.
            abKeepHitExp.setIndex(abKeepHitExp.getHitGroupIndex(expTag));
            if (AbCenterLogUtil.isShowLog()) {
                AbCenterLogUtil.log("v6 markKeepHittingDyeing expId: " + abKeepHitExp.getId() + " , expTag: " + expTag);
            }
        }

        // 发生了染色动作说明有数据变化，需要重新保存
        if (hasDyeing) {
            String newKeepHittingDataJson = AbCenterUtil.getGson().toJson(currentKeepHittingData);
            if (AbCenterLogUtil.isShowLog()) {
                AbCenterLogUtil.log("v6 after markKeepHittingDyeing KeepHittingData: " + AbCenterUtil.toJsonString(currentKeepHittingData));
            }
            saveKeepHittingExpData(context, newKeepHittingDataJson, from);
        }
    }

}

/*
 * Keeps two server tag lists, all tags and dyeing tags, in shared preferences as sorted JSON and
 * mirrors each to an analytics event property. init must run first: it stores the params and
 * restores both properties from storage. setSerAllTag replaces the full list, and dyeingSerTag
 * appends one dyeing tag and sends a dyeing event. When dyeing is off, the full list is also
 * reported as the dyeing tag property.
 */
package com.minovex.abtest.business;

import android.content.Context;
import android.text.TextUtils;

import com.drarania.abcenter.util.AbCenterAnalyzeUtil;
import com.drarania.abcenter.util.AbCenterSharedUtil;
import com.drarania.abcenter.util.AbCenterUtil;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.model.AbTestData;
import com.minovex.abtest.util.AbTestLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AbSerTagManager {

    /**
     * The holder class is initialised on the first get() call, so the single instance is created
     * lazily and the JVM's class-initialisation locking makes that creation thread safe.
     */
    private static final class Holder {
        private static final AbSerTagManager instance = new AbSerTagManager();
    }

    public static AbSerTagManager get() {
        return Holder.instance;
    }

    /**
     * Null until init runs; both public methods return early while it is null.
     */
    private AbInitParams mAbInitParams;

    /**
     * Stored dyeing tags are filtered to those still in the stored full list and rewritten sorted;
     * for example, full list [a, b] and stored dyeing [c, a] save and report [a]. If no dyeing
     * tags are stored, the dyeing property is not set. Any exception is swallowed.
     */
    private void initTag() {
        try {
            Context mContext = mAbInitParams.getContext();
            List<String> allTag = AbCenterUtil.getListFromJson(
                    AbCenterSharedUtil.getStringValue(mContext, "abtest_ser_all_tag"));
            if (allTag == null || allTag.isEmpty()) {
                return;
            }

            setAllTag(allTag);

            // With dyeing disabled, every server tag is reported as a dyeing tag and stored dyeing
            // tags are ignored.
            if (!mAbInitParams.isDyeing()) {
                setDyeingTag(allTag);
                return;
            }
            List<String> list = AbCenterUtil.getListFromJson(
                    AbCenterSharedUtil.getStringValue(mContext, "abtest_ser_dyeing_tag"));
            if (list != null && !list.isEmpty()) {
                // keep only stored dyeing tags that are still in the server tag list
                List<String> resultList = new ArrayList<>();
                for (String item : list) {
                    if (allTag.contains(item)) {
                        resultList.add(item);
                    }
                }
                Collections.sort(resultList);
                AbCenterSharedUtil.setStringValue(mContext, "abtest_ser_dyeing_tag", AbCenterUtil.getGson().toJson(resultList));
                setDyeingTag(resultList);
            }
        } catch (Throwable e) {

        }
    }

    private void setAllTag(List<String> allTag) {
        setEventProperty("serAbTestAllTag", AbTestData.collectionToString(allTag));
    }

    private void setDyeingTag(List<String> dyeingTag) {
        setEventProperty("serAbTestTag", AbTestData.collectionToString(dyeingTag));
    }

    private void setEventProperty(String key, String value) {
        if (AbTestLog.isShowLog()) {
            AbTestLog.log("setSerEventProperty: " + key + " = " + value);
        }
        AbCenterAnalyzeUtil.setEventProperty(key, value);
    }

    /**
     * Adds a tag only once: an empty, already stored, or dyeing-disabled tag returns without
     * writing. For example, stored [b] plus tag a saves [a, b].
     */
    public void dyeingSerTag(String tag) {
        try {
            if (mAbInitParams == null) {
                return;
            }
            if (!mAbInitParams.isDyeing()) {
                return;
            }
            if (TextUtils.isEmpty(tag)) {
                return;
            }
            Context mContext = mAbInitParams.getContext();

            List<String> list = AbCenterUtil.getListFromJson(
                    AbCenterSharedUtil.getStringValue(mContext, "abtest_ser_dyeing_tag"));
            if (list == null) {
                list = new ArrayList<>();
            }
            if (list.contains(tag)) {
                return;
            }
            list.add(tag);
            Collections.sort(list);
            AbCenterSharedUtil.setStringValue(mContext, "abtest_ser_dyeing_tag", AbCenterUtil.getGson().toJson(list));
            setDyeingTag(list);
            // Reached only for a newly added tag, so each tag sends at most one event.
            AbEventManager.sendDyeingEvent(tag, "unset");
        } catch (Throwable ignored) {

        }
    }

    public void init(AbInitParams initParams) {
        mAbInitParams = initParams;
        initTag();
    }

    /**
     * Sorts the caller's list in place, so an unmodifiable list throws and the catch leaves
     * nothing saved. Stored dyeing tags are not re-filtered here; that happens on the next init.
     */
    public void setSerAllTag(List<String> tags) {
        try {
            if (mAbInitParams == null) {
                return;
            }
            if (tags == null || tags.isEmpty()) {
                return;
            }
            Collections.sort(tags);
            Context mContext = mAbInitParams.getContext();
            AbCenterSharedUtil.setStringValue(mContext, "abtest_ser_all_tag", AbCenterUtil.getGson().toJson(tags));
            setAllTag(tags);
            if (!mAbInitParams.isDyeing()) {
                setDyeingTag(tags);
            }
        } catch (Throwable ignored) {

        }
    }
}

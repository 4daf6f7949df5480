/*
 * Routes A/B tag handling through one app-wide instance that holds a list of tag processors. init
 * must run first: it creates the experiment-tag processor and adds it to the list. dealTag then
 * hands each tag or tag map to every processor in the list, while the other methods delegate
 * directly to that one experiment processor.
 */
package com.minovex.abtest.business.tag;

import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.model.AbTagData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * AbTag 的管理类
 * 通过 dealTag 方法处理标签
 * <p>
 * 目前有以下几个子类处理
 * BaseTagProcessor 所有标签的处理器基类
 * ExpTagProcessor   实验标签处理器
 */
public class AbTagManager {

    /**
     * Stays null until init runs, so every method that uses it without a null check throws
     * NullPointerException before init.
     */
    private ExpTagProcessor mExpTagProcessor;
    private final List<BaseTagProcessor> mBaseTagProcessorList = new ArrayList<>();


    /**
     * 单例
     */
    public static AbTagManager get() {
        return Holder.getInstance();
    }

    public void init(AbInitParams abInitParams) {
        mExpTagProcessor = new ExpTagProcessor(abInitParams);
        // A second init call replaces the field but the list keeps the earlier processor too, so
        // dealTag would then reach both.
        mBaseTagProcessorList.add(mExpTagProcessor);
    }

    /**
     * 加入实验标签
     *
     * @param tag 要染色的实验的标签
     */
    public void addExpTag(String tag) {
        mExpTagProcessor.addExpTag(tag);
    }

    public void addExpTags(Collection<String> tags) {
        mExpTagProcessor.addExpTags(tags);
    }

    public void cacheLastDyeingTag(String uniqueId, String tagName) {
        mExpTagProcessor.cacheLastDyeingTag(uniqueId, tagName);
    }

    public void clearAllExpTag() {
        // The only delegating method that can be called before init without throwing.
        if (mExpTagProcessor != null) {
            mExpTagProcessor.clearAllExpTag();
        }
    }

    public void dealTag(String abTag) {
        for (BaseTagProcessor tagProcessor : mBaseTagProcessorList) {
            tagProcessor.dealTag(abTag);
        }
    }

    public void dealTag(Map<String, Object> tagMap) {
        for (BaseTagProcessor tagProcessor : mBaseTagProcessorList) {
            tagProcessor.dealTag(tagMap);
        }
    }

    public Set<String> getAllExpTag() {
        return mExpTagProcessor.getAllExpTag();
    }

    public AbTagData getCacheDyeingTagData(String tagName) {
        return mExpTagProcessor.getCacheDyeingTagData(tagName);
    }

    public String getLastDyeingTag(String uniqueId) {
        return mExpTagProcessor.getLastDyeingTag(uniqueId);
    }

    private static final class Holder {
        /**
         * The holder class is initialised on first use, so the JVM creates the instance lazily and
         * only once across threads.
         */
        private static final AbTagManager instance = new AbTagManager();

        static AbTagManager getInstance() {
            return instance;
        }
    }

    private AbTagManager() {
    }

}

/*
 * Word lookup backed by a map loaded from the asset home/dic.json on first use; keys are matched
 * in lower case.
 */
package app.reading.ui;

import android.text.TextUtils;

import com.minovex.library.base.CollectionUtil;
import com.minovex.library.base.GsonUtil;
import com.selravel.base.App;

import java.util.HashMap;

/**
 * 词典管理器，从 home/dic.json 加载
 */
public class VerseDictionary {
    public static HashMap dictionary = new HashMap();

    /**
     * 按小写键查询词典
     */
    public static String lookup(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        // Loading is repeated on every call while the map is empty, so an empty asset is reread
        // each time. Null or empty keys return null before any loading.
        if (CollectionUtil.isEmpty(dictionary)) {
            dictionary = GsonUtil.fromJson(
                    GsonUtil.readAssetFile(
                            App.appContext,
                            "home/dic.json"
                    ),
                    HashMap.class
            );
        }

        return (String) dictionary.get(key.toLowerCase());
    }
}

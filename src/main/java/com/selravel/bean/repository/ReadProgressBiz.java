/*
 * Keeps each user's read-progress strings as a JSON list in Preferences. The key is
 * "read_book_list" plus the login user id, or the bare key when no user is logged in.
 * getAllReadProgress fetches the server list, merges any new strings into the stored list and
 * saves it. It then tells ReadManager to reload and emits the stored list wrapped as ReadProgress
 * objects. syncOnlyOnce and syncWhenLogin move bare-key data under the user's key, and
 * syncWhenLogin then refills ReadManager's read book list with entries for the current internal
 * version.
 */
package com.selravel.bean.repository;

import com.google.gson.reflect.TypeToken;
import com.minovex.library.base.CollectionUtil;
import com.minovex.library.base.GsonUtil;
import com.minovex.library.base.Preferences;
import com.minovex.library.base.TextUtil;
import com.minovex.library.common.network.rx.RxHelper;
import com.selravel.bean.ReadProgress;
import com.selravel.manager.ReadManager;
import com.selravel.user.UserInfoManager;
import com.selravel.yuku.alkitab.base.S;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ReadProgressBiz {

    private static final String KEY_READ_LIST = "read_book_list";

    public static List<ReadProgress> getLocalAllReadProgress() {
        List<ReadProgress> progressList = new ArrayList<>();
        // A logged-out user reads the bare key and a logged-in user reads the key with the user id
        // appended, so the two lists never mix here.
        List<String> data = GsonUtil.fromJson(Preferences.getString(KEY_READ_LIST +
                (!UserInfoManager.getInstance().isUserLogin() ? "" : UserInfoManager.getInstance().getLoginUserId())
                , ""), new TypeToken<List<String>>() {
        }.getType());
        // If nothing is stored, or the stored text gives no entries, an empty list is returned
        // rather than null.
        if (CollectionUtil.isEmpty(data)) {
            return progressList;
        }
        for (String item : data) {
            ReadProgress p = new ReadProgress();
            // userId comes from getLoginUserId whether or not a user is logged in.
            p.userId = UserInfoManager.getInstance().getLoginUserId();
            p.readProgress = item;
            progressList.add(p);
        }
        return progressList;
    }

    /**
     * An empty userId reads the bare anonymous key. When the stored list is empty, a fresh mutable
     * list is returned so callers can add to it directly.
     */
    public static List<String> getLocalData(String userId) {
        List<String> data = GsonUtil.fromJson(Preferences.getString(KEY_READ_LIST + userId, ""), new TypeToken<List<String>>() {
        }.getType());
        if (CollectionUtil.isEmpty(data)) {
            data = new ArrayList<>();
        }
        return data;
    }

    public static Observable<List<ReadProgress>> getAllReadProgress() {
        return ServerRepository.getReadProgress()
                .doOnNext(entityList -> {
                    // An empty server result leaves local storage untouched, but the flatMap below
                    // still emits the local list.
                    if (CollectionUtil.isEmpty(entityList)) {
                        return;
                    }
                    List<String> data = getLocalData(UserInfoManager.getInstance().getLoginUserId());
                    if (CollectionUtil.isEmpty(data)) {
                        data = new ArrayList<>();
                    }
                    // Keeps local order and appends unseen server strings, so local [a, b] with
                    // server [b, c] becomes [a, b, c].
                    for (ReadProgress r : entityList) {
                        if (!data.contains(r.readProgress)) {
                            data.add(r.readProgress);
                        }
                    }
                    Preferences.setString(KEY_READ_LIST + UserInfoManager.getInstance().getLoginUserId(), GsonUtil.toJson(data));
                    // Runs after the merged list is written, so ReadManager reloads the merged
                    // data.
                    ReadManager.getInstance().reLoadData();
                })
                .flatMap((Func1<List<ReadProgress>, Observable<List<ReadProgress>>>) entityList -> Observable.just(getLocalAllReadProgress()))
                .compose(RxHelper.applyIoSchedulers());
    }

    private static final String KEY_SYNC_VER = "key_read_progress_sync_only_once_";

    public static void syncOnlyOnce() {
        // A missing flag defaults to true, so the first call on an install runs the copy.
        if (Preferences.getBoolean(KEY_SYNC_VER, true)) {
            // 一定要先置为false，防止反复执行同步
            Preferences.setBoolean(KEY_SYNC_VER, false);
            // The flag is already false, so a logged-out first call never copies anything here,
            // and anonymous data is left for syncWhenLogin.
            if (!UserInfoManager.getInstance().isUserLogin()) {
                return;
            }
            // 直接将 read_book_list 数据复制到 userId 下
            String s = Preferences.getString(KEY_READ_LIST, "");
            if (TextUtil.isEmpty(s)) {
                s = "";
            }
            // Overwrites anything already under the user key instead of merging, and an empty bare
            // value becomes an empty string.
            Preferences.setString(KEY_READ_LIST + UserInfoManager.getInstance().getLoginUserId(), s);
            Preferences.remove(KEY_READ_LIST);
        }
    }

    public static void syncWhenLogin() {
        if (!UserInfoManager.getInstance().isUserLogin()) {
            return;
        }
        // to 匿名用户数据复制到 userId 下
        if (Preferences.contains(KEY_READ_LIST)) {
            // An empty id reads the anonymous list, which is merged into the user's list with
            // duplicates skipped.
            List<String> tmpData = getLocalData("");
            List<String> comData = getLocalData(UserInfoManager.getInstance().getLoginUserId());
            for (String r : tmpData) {
                if (!comData.contains(r)) {
                    comData.add(r);
                }
            }
            Preferences.setString(KEY_READ_LIST + UserInfoManager.getInstance().getLoginUserId(), GsonUtil.toJson(comData));
            Preferences.remove(KEY_READ_LIST);
        }
        // Clears first so the shared set holds only the entries loaded below.
        ReadManager.getInstance().getReadBookList().clear();
        // Parsing into a HashSet collapses duplicate strings.
        HashSet<String> readHashSet = GsonUtil.fromJson(
                Preferences.getString(KEY_READ_LIST + UserInfoManager.getInstance().getLoginUserId(), ""),
                new TypeToken<HashSet<String>>() {
                }.getType());
        if (readHashSet == null) {
            readHashSet = new HashSet<>();
        }
        String versionInternal = S.getMVersionInternal().getVersionId();
        HashSet<String> tmp = new HashSet<>();
        for (String s : readHashSet) {
            // Only entries starting with the current internal version id are loaded, and null or
            // empty strings are skipped.
            if (!TextUtil.isEmpty(s) && s.startsWith(versionInternal)) {
                tmp.add(s);
            }
        }
        ReadManager.getInstance().getReadBookList().addAll(tmp);
    }

    /**
     * Removes only the anonymous key, and only when it holds a non-empty list.
     */
    public static void deleteReadProgress() {
        List<String> data = getLocalData("");
        if (!CollectionUtil.isEmpty(data)) {
            Preferences.remove(KEY_READ_LIST);
        }
    }
}

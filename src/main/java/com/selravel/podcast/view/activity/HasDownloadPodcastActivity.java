/*
 * Shows the podcasts already downloaded and lets the user pick some and delete them. onCreate
 * turns delete mode off, empties the static selection list, finds the views, builds the list from
 * PodcastManager's downloaded podcasts and registers on the app event bus. Bus events turn delete
 * mode on or off, select all, reload the list or recolor the delete button. The static
 * downloadedPodcasts list holds the current selection and can be reached from outside through
 * getDownloadedPodcasts. Tapping delete removes each selected file, moves the item from the
 * manager's downloaded list to its undownloaded list, then rebuilds the screen.
 */
package com.selravel.podcast.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.library.base.CollectionUtil;
import com.safedk.android.utils.Logger;
import com.selravel.base.App;
import com.selravel.base.BaseActivity;
import com.selravel.podcast.model.PodcastInfoModel;
import com.selravel.utils.FileUtil;
import com.selravel.utils.ToastUtil;
import com.selravel.utils.ViewFinder;

import java.io.File;
import java.util.ArrayList;

import app.resources.ColorResources;
import app.resources.ResourceIds;
import app.resources.StringResources;

import app.binding.HasDownloadPodcastBinding;

import events.AppEventBus;
import events.DownloadListChangedEvent;
import events.EnterDeleteModeEvent;
import events.ExitDeleteModeEvent;
import com.selravel.eventbus.TopPodcastAudioEvent.SelectAllEvent;
import events.SelectionChangedEvent;

import org.greenrobot.eventbus.Subscribe;

import app.devotional.model.ValueItem;

import home.feed.FeedAdapter;

import podcast.manager.PodcastManager;

public class HasDownloadPodcastActivity extends BaseActivity {

    private HasDownloadPodcastBinding binding;

    private RecyclerView downloadList;

    private TextView emptyView;

    private FeedAdapter adapter;

    private RelativeLayout deleteContainer;

    private TextView deleteText;

    private ArrayList<ValueItem> items;

    /**
     * Podcasts currently picked for deletion. The list is static, so it outlives this activity; it
     * is emptied in onCreate, on entering delete mode and after each delete run.
     */
    private static ArrayList<PodcastInfoModel> downloadedPodcasts;

    /**
     * Public static delete-mode flag. It drives the delete bar's visibility and is forced back to
     * false in onCreate, on exit events and whenever one download or fewer remains.
     */
    public static boolean isDeleteVisible = false;


    /**
     * Syncs the delete bar with isDeleteVisible and redraws every row so they can pick up the mode
     * and selection changes; each null check lets it run before the views exist.
     */
    private void refreshViews() {
        if (deleteContainer != null) {
            deleteContainer.setVisibility(isDeleteVisible ? View.VISIBLE : View.GONE);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Creates the selection list on first use, so callers never get null.
     */
    public static ArrayList<PodcastInfoModel> getDownloadedPodcasts() {
        if (downloadedPodcasts == null) {
            downloadedPodcasts = new ArrayList<>();
        }
        return downloadedPodcasts;
    }

    /**
     * Rebuilds the whole list from the manager on every call. It quietly does nothing unless
     * findViews has already run. For example, with 3 downloads each becomes a type-2 item and a
     * type-3 item is then put at index 0, giving 4 rows; with 1 download there is no type-3 item
     * and delete mode is switched off; with none, only the empty view shows.
     */
    private void loadDownloads() {
        if (downloadList == null || emptyView == null || deleteContainer == null || deleteText == null) {
            return;
        }
        // A new adapter is made on each call and attached below, replacing any earlier one, so
        // rows never keep stale items.
        adapter = new FeedAdapter();

        //1 加载 handle list数据
        items = new ArrayList<>();
        ArrayList<PodcastInfoModel> list = PodcastManager.getInstance().getDownloadedPodcasts();
        for (int i = 0; i < list.size(); i++) {
            items.add(new ValueItem(list.get(i), 2));
        }

        //2  判断是否是空数据列表
        if (CollectionUtil.isEmpty(items)) {
            downloadList.setVisibility(View.GONE);
            deleteContainer.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            // 有数据
            downloadList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            //已经下载过的当前列表数目
            if (items.size() > 1) {
                // The type-3 item is added only when there are at least two downloads, and always
                // first, so download rows start at index 1.
                items.add(0, new ValueItem(3));
            } else {
                isDeleteVisible = false;
                if (deleteContainer != null) {
                    deleteContainer.setVisibility(View.GONE);
                }
            }
        }
        adapter.setItems(items);

        downloadList.setLayoutManager(new LinearLayoutManager(this));
        downloadList.setAdapter(adapter);

        //设置 点击删除的触发
        deleteText.setOnClickListener(this::deleteDownloads);
    }


    private void findViews() {
        deleteContainer = (RelativeLayout) ViewFinder.findView(this, ResourceIds.deleteContainer);
        downloadList = (RecyclerView) ViewFinder.findView(this, ResourceIds.downloadItem);
        emptyView = (TextView) ViewFinder.findView(this, ResourceIds.emptyTv);
        deleteText = (TextView) ViewFinder.findView(this, ResourceIds.deleteText);
    }


    /**
     * Goes through safedkStartActivity, which logs before starting.
     */
    public static void start(Context context) {
        safedkStartActivity(context, new Intent(context, HasDownloadPodcastActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HasDownloadPodcastBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupEdgeToEdge(getWindow());

        binding.topBar.setBackListener(this::finish);

        // Reset here because the flag is static and may still be true from an earlier visit.
        isDeleteVisible = false;

        // The shared selection is reused if it exists so that holders of the same list object see
        // it emptied rather than replaced.
        if (downloadedPodcasts==null) {
            downloadedPodcasts = new ArrayList<>();
        } else {
            downloadedPodcasts.clear();
        }


        // findViews must come first, or loadDownloads returns without building anything.
        findViews();
        loadDownloads();

        //eventbus 注册
        if (!AppEventBus.getBus().isRegistered(this)) {
            AppEventBus.getBus().register(this);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //eventbus 巴士取消注册
        if (AppEventBus.getBus().isRegistered(this)) {
            AppEventBus.getBus().unregister(this);
        }

    }

    /**
     * eventbus 事件使用处理
     */
    @Subscribe
    public void onEvent(Object object) {
        if (object == null) {
            return;
        }

        //执行 view的显示 并清空已选数据
        if (object instanceof EnterDeleteModeEvent) {
            // Entering delete mode starts with nothing selected.
            isDeleteVisible = true;

            if (downloadedPodcasts == null) {
                downloadedPodcasts = new ArrayList<>();
            }
            downloadedPodcasts.clear();
            refreshViews();
            return;
        }


        //执行 全部加入已选数据
        if (object instanceof SelectAllEvent) {
            if (downloadedPodcasts != null) {
                // Replaces the selection with every downloaded podcast; nothing is added if the list
                // was never created.
                downloadedPodcasts.clear();
                downloadedPodcasts.addAll(PodcastManager.getInstance().getDownloadedPodcasts());
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (deleteText != null) {
                // The primary color marks the delete button as having something to delete.
                deleteText.setTextColor(App.appContext.getResources().getColor(ColorResources.colorPrimary));
            }
            return;
        }


        //执行 view的显示/隐藏
        //执行 adapter的刷新
        if (object instanceof ExitDeleteModeEvent) {
            isDeleteVisible = false;
            refreshViews();
            return;
        }

        //执行 列表重新加载
        if (object instanceof DownloadListChangedEvent) {
            // Used when downloads change elsewhere; the list, the type-3 item and the delete bar
            // are all worked out again.
            loadDownloads();
            return;
        }



        //执行 adapter的刷新
        if (object instanceof SelectionChangedEvent) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            // Empty selection gives the muted color and any selection gives the primary color, so
            // the button color tracks whether delete would do anything.
            if (downloadedPodcasts != null && deleteText != null) {
                //有已选数据时，使用主题色
                if (CollectionUtil.isEmpty(downloadedPodcasts)) {
                    deleteText.setTextColor(App.appContext.getResources().getColor(ColorResources.kjv_audio_right_color));
                } else {
                    deleteText.setTextColor(App.appContext.getResources().getColor(ColorResources.colorPrimary));
                }
            }
        }

    }


    /**
     * Deletes every selected podcast. For each one it builds the same path as the detail screen
     * uses for downloads, deletes the file if present and moves the model from the manager's
     * downloaded list to its undownloaded list. A failure on one item shows a toast and the loop
     * goes on to the next. The selection is then emptied and the screen rebuilt.
     */
    private void deleteDownloads(View view) {
        //手动点击后，点击的颜色 会发生变化
        deleteText.setTextColor(App.appContext.getResources().getColor(ColorResources.kjv_audio_right_color));



        if (downloadedPodcasts != null) {
            for (int i = 0; i < downloadedPodcasts.size(); i++) {
                try {
                    PodcastInfoModel item = downloadedPodcasts.get(i);
                    // The file name is the hash of audioUrl plus .mp3, the same rule
                    // PodcastDetailActivity.loadAudio uses when saving.
                    String path = String.format("%s/%s/%s", FileUtil.getMusicDir(), "bible/audio", item.getAudioInfoId() + ".mp3");
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }
                    // PodcastInfoModel does not override equals, so remove matches only the same
                    // object; the selection must hold the very instances kept in the manager's
                    // list, as Select All puts them there.
                    PodcastManager.getInstance().getDownloadedPodcasts().remove(item);
                    PodcastManager.getInstance().getUndownloadedPodcasts().add(item);
                } catch (Exception e) {
                    ToastUtil.showLongText(App.appContext.getResources().getString(StringResources.delete_failed));
                    e.printStackTrace();
                }
            }
            downloadedPodcasts.clear();
        }
        // Reloading drops the type-3 item and turns delete mode off if one download or fewer is
        // left.
        loadDownloads();
    }

    /**
     * Logs the call, then starts the activity; a null intent starts nothing.
     */
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}

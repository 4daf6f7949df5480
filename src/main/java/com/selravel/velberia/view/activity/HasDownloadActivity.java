/*
 * Lists the chapter keys from BatchDownloadActivity's shared downloaded list and lets the user
 * pick entries and delete their audio files. Delete mode and the current picks live in the static
 * showDelete and selectedKeys, and onCreate resets both on each launch. Event bus messages turn
 * delete mode on or off, select all, report selection changes or ask for a reload, and onEvent
 * routes each to a view update. loadDownloads rebuilds the adapter's items from the shared list
 * and runs again after every deletion.
 */
package com.selravel.velberia.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.storage.BibleAudioManager;

import com.minovex.library.base.CollectionUtil;
import com.safedk.android.utils.Logger;
import com.selravel.base.App;
import com.selravel.base.BaseActivity;
import com.selravel.velberia.model.SizedHolder;
import com.selravel.utils.FileUtil;
import com.selravel.utils.ToastUtil;
import com.selravel.utils.ViewFinder;

import app.batchdownload.DownloadTreeAdapter;

import org.greenrobot.eventbus.Subscribe;

import events.DeleteModeEnterEvent;
import events.DeleteModeExitEvent;
import events.DownloadListChangedEvent;
import login2.DownloadSelectionChangedEvent;
import eventbus.core.EventBusHelper;
import events.SelectAllDownloadsEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import app.resources.ColorResources;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResources;

public class HasDownloadActivity extends BaseActivity {
    private DownloadTreeAdapter adapter;
    private RelativeLayout deleteContainer;
    private TextView deleteText;
    private RecyclerView downloadList;
    private ArrayList<SizedHolder> downloadItems = null;
    private TextView emptyText = null;
    /**
     * Static and public, so it outlives the instance and is readable from outside. onCreate, the
     * delete-mode events and a one-item list in loadDownloads all set it.
     */
    public static boolean showDelete = false;
    /**
     * Keys picked for deletion, in the same book_chapter form as the shared downloaded list.
     */
    private static ArrayList<String> selectedKeys = null;

    /**
     * Shows or hides the delete bar to match showDelete, then redraws the rows.
     */
    private void refreshDeleteVisibility() {
        RelativeLayout relativeLayout = this.deleteContainer;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        }
        DownloadTreeAdapter downloadTreeAdapter = this.adapter;
        if (downloadTreeAdapter != null) {
            downloadTreeAdapter.notifyDataSetChanged();
        }
    }

    public static ArrayList<String> getSelectedKeys() {
        if (selectedKeys == null) {
            selectedKeys = new ArrayList<>();
        }
        return selectedKeys;
    }

    /**
     * Rebuilds the items from the shared downloaded list: one SizedHolder(key, 1) per key, plus a
     * SizedHolder(2) at the front when there is more than one key.
     */
    private void loadDownloads() {
        RecyclerView recyclerView = this.downloadList;
        // Does nothing until all four views are bound.
        if (recyclerView == null || this.emptyText == null || this.deleteContainer == null || this.deleteText == null) {
            return;
        }
        if (this.adapter == null) {
            this.adapter = new DownloadTreeAdapter();
        }
        this.downloadItems = new ArrayList<>();
        CopyOnWriteArrayList<String> downloadedChapters = BatchDownloadActivity.getOrCreateDownloadedChapters();
        int i = 0;
        while (i < downloadedChapters.size()) {
            this.downloadItems.add(new SizedHolder(downloadedChapters.get(i), 1));
            i++;
        }
        // An empty list hides the list and the delete bar and shows the empty text instead.
        if (CollectionUtil.isEmpty(this.downloadItems)) {
            recyclerView.setVisibility(View.GONE);
            this.deleteContainer.setVisibility(View.GONE);
            this.emptyText.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            this.emptyText.setVisibility(View.GONE);
            // Example: three downloaded chapters give four items, with the type-2 holder at index
            // 0. A single chapter gets no extra holder and leaves delete mode.
            if (this.downloadItems.size() > 1) {
                this.downloadItems.add(0, new SizedHolder(2));
            } else {
                showDelete = false;
                RelativeLayout relativeLayout = this.deleteContainer;
                if (relativeLayout != null) {
                    relativeLayout.setVisibility(View.GONE);
                }
            }
        }
        this.adapter.setItems(this.downloadItems);
        // The listener is attached again on every reload; each one calls deleteSelected.
        this.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HasDownloadActivity.this.deleteSelected(view);
            }
        });
    }

    private void bindViews() {
        this.deleteContainer = (RelativeLayout) ViewFinder.findView(this, ResourceIds.deleteContainer);
        this.downloadList = (RecyclerView) ViewFinder.findView(this, ResourceIds.downloadItem);
        this.emptyText = (TextView) ViewFinder.findView(this, ResourceIds.emptyTv);
        this.deleteText = (TextView) ViewFinder.findView(this, ResourceIds.deleteText);
    }

    /**
     * A null context is ignored. Otherwise a plain Intent for this activity is started through the
     * wrapper below.
     */
    public static void launch(Context context) {
        if (context == null) {
            return;
        }
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, new Intent(context, HasDownloadActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_has_download);
        setToolbarTitleRes(StringResources.desc_download);
        // Both statics survive earlier launches, so they are reset here to open outside delete
        // mode with no picks.
        showDelete = false;
        if (selectedKeys == null) {
            selectedKeys = new ArrayList<>();
        }
        selectedKeys.clear();
        bindViews();
        if (this.downloadItems == null) {
            this.downloadItems = new ArrayList<>();
        }
        if (this.adapter == null) {
            this.adapter = new DownloadTreeAdapter();
        }
        // The adapter is attached with an empty list first; loadDownloads then reuses the same
        // adapter and fills in the real items.
        this.adapter.setItems(this.downloadItems);
        this.downloadList.setLayoutManager(new LinearLayoutManager(this));
        this.downloadList.setAdapter(this.adapter);
        loadDownloads();
        if (!EventBusHelper.getBus().isRegistered(this)) {
            EventBusHelper.getBus().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBusHelper.getBus().isRegistered(this)) {
            EventBusHelper.getBus().unregister(this);
        }
    }

    /**
     * Receives every event type on the bus and dispatches on its class; null is ignored.
     */
    @Subscribe
    public void onEvent(Object object) {
        if (object == null) {
            return;
        }
        if (object instanceof DeleteModeEnterEvent) {
            showDelete = true;
            if (selectedKeys == null) {
                selectedKeys = new ArrayList<>();
            }
            selectedKeys.clear();
            refreshDeleteVisibility();
        } else if (object instanceof SelectAllDownloadsEvent) {
            // Select-all copies every downloaded key into the picks and marks the delete label
            // active.
            ArrayList<String> keys = selectedKeys;
            if (keys != null) {
                keys.clear();
                keys.addAll(BatchDownloadActivity.getOrCreateDownloadedChapters());
            }
            DownloadTreeAdapter adapter = this.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            TextView textView = this.deleteText;
            if (textView != null) {
                textView.setTextColor(App.appContext.getResources().getColor(ColorResources.colorPrimary));
            }
        } else if (object instanceof DeleteModeExitEvent) {
            showDelete = false;
            refreshDeleteVisibility();
        } else if (object instanceof DownloadListChangedEvent) {
            // Rebuilds the items after the shared list has changed.
            loadDownloads();
        } else if (object instanceof DownloadSelectionChangedEvent) {
            DownloadTreeAdapter adapter = this.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            ArrayList<String> keys = selectedKeys;
            if (keys == null || this.deleteText == null) {
                return;
            }
            // The delete label shows kjv_audio_right_color with no picks and colorPrimary with at
            // least one.
            if (CollectionUtil.isEmpty(keys)) {
                this.deleteText.setTextColor(App.appContext.getResources().getColor(ColorResources.kjv_audio_right_color));
                return;
            }
            this.deleteText.setTextColor(App.appContext.getResources().getColor(ColorResources.colorPrimary));
        }
    }

    /**
     * Deletes the audio file for each picked key and removes the key from the shared list, then
     * clears the picks and reloads.
     */
    private void deleteSelected(View view) {
        this.deleteText.setTextColor(App.appContext.getResources().getColor(ColorResources.kjv_audio_right_color));
        if (selectedKeys != null) {
            for (int i = 0; i < selectedKeys.size(); i++) {
                try {
                    // Example: key 1_9 becomes book 1, chapter 10 for getAudioFileName, under
                    // bible/kjv in the music directory.
                    String[] split = selectedKeys.get(i).split("_");
                    int bookIndex = Integer.valueOf(split[0]).intValue();
                    int chapterIndex = Integer.valueOf(split[1]).intValue();
                    String path = String.format("%s/%s/%s", FileUtil.getMusicDir(), "bible/kjv", BibleAudioManager.getAudioFileName(bookIndex, chapterIndex + 1));
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }
                    BatchDownloadActivity.getOrCreateDownloadedChapters().remove(bookIndex + "_" + chapterIndex);
                } catch (Exception e) {
                    ToastUtil.showLongText(App.appContext.getResources().getString(StringResources.delete_failed));
                    e.printStackTrace();
                }
            }
            selectedKeys.clear();
        }
        loadDownloads();
    }

    /**
     * Logs the call, ignores a null intent and otherwise starts the activity from the given
     * context.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}

/*
 * Shows the podcast download screen: a list built from every podcast the podcast manager returns,
 * plus a download-all button that queues each podcast in the static podcasts list with its own
 * progress observer. The static podcasts and downloadedUrls lists are shared with
 * DownloadProgressObserver. That observer calls back through refreshFromDownloader and
 * refreshButtonState to reload the list and enable or disable the button. The list is rebuilt on
 * every resume. The screen listens on the event bus between onCreate and onDestroy for
 * download-finished events.
 */
package com.selravel.podcast.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.minovex.library.base.CollectionUtil;
import com.safedk.android.utils.Logger;
import com.selravel.base.App;
import com.selravel.base.BaseActivity;
import com.selravel.podcast.model.PodcastInfoModel;
import com.selravel.utils.ToastUtil;

import app.binding.PodcastDownloadBinding;
import app.devotional.model.ValueItem;
import app.resources.StringResources;
import download.PodcastDownloadManager;
import org.greenrobot.eventbus.Subscribe;
import home.feed.FeedAdapter;
import login2.DownloadFinishedEvent;
import login2.EventBus;
import podcast.manager.PodcastManager;
import shape.ViewStyler;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class PodcastDownloadActivity extends BaseActivity {

    private PodcastDownloadBinding binding;
    /**
     * Podcasts queued by the download-all button; it is static so observers can reach it, and it
     * is replaced with an empty list on every onCreate.
     */
    public static CopyOnWriteArrayList<PodcastInfoModel> podcasts;
    /**
     * URLs already reported by a download observer, used to reload the list once per URL; it is
     * created lazily by getDownloadedUrls or by the observer.
     */
    public static CopyOnWriteArrayList<String> downloadedUrls;
    private CopyOnWriteArrayList<ValueItem> items;
    private FeedAdapter adapter;

    /**
     * These static bridges let DownloadProgressObserver, in the same package, reach this
     * instance's private reload and button logic.
     */
    static void refreshFromDownloader(PodcastDownloadActivity activity) {
        activity.reloadPodcasts();
    }

    static void refreshButtonState(PodcastDownloadActivity activity) {
        activity.updateDownloadButton();
    }

    /**
     * Returns the shared list, creating an empty one first if none exists, so callers never
     * receive null.
     */
    public static CopyOnWriteArrayList<PodcastInfoModel> getPodcasts() {
        if (podcasts == null) {
            podcasts = new CopyOnWriteArrayList<>();
        }
        return podcasts;
    }

    public static CopyOnWriteArrayList<String> getDownloadedUrls() {
        if (downloadedUrls == null) {
            downloadedUrls = new CopyOnWriteArrayList<>();
        }
        return downloadedUrls;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PodcastDownloadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupEdgeToEdge(getWindow());
        binding.topBar.setBackListener(this::finish);
        // Resets the queue each time the screen is created, so podcasts held by an earlier
        // instance are dropped before the button state is computed below.
        podcasts = new CopyOnWriteArrayList<>();
        setupViews();
        // Registers only when not already registered, so the bus never holds this subscriber
        // twice.
        if (!EventBus.getBus().isRegistered(this)) {
            EventBus.getBus().register(this);
        }
        ViewStyler.applyStyle(binding.downloadNowText);
        updateDownloadButton();
    }

    private void setupViews() {
        binding.downloadsIndicator.setOnClickListener(this::onHasDownloadClick);
        binding.downloadList.setLayoutManager(new LinearLayoutManager(this));

        adapter = new FeedAdapter();
        binding.downloadList.setAdapter(adapter);
        binding.downloadNowText.setOnClickListener(this::onDownloadAllClick);
    }

    private void onHasDownloadClick(View v) {
        HasDownloadPodcastActivity.start(this);
    }

    private void onDownloadAllClick(View v) {
        // Nothing happens when the queue is empty; otherwise one start toast is shown and each
        // podcast is handed to the download manager with its own observer bound to this screen.
        if (!CollectionUtil.isEmpty(podcasts)) {
            ToastUtil.showLongText(App.appContext.getResources().getString(StringResources.start_downloading));
            for (int i = 0; i < podcasts.size(); i++) {
                PodcastDownloadManager.getInstance().download(podcasts.get(i),
                        new DownloadProgressObserver(this));
            }
        }
    }

    private void notifyListChanged() {
        adapter.notifyDataSetChanged();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PodcastDownloadActivity.class);
        safeStartActivity(context, intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getBus().isRegistered(this)) {
            EventBus.getBus().unregister(this);
        }

    }

    @Subscribe
    public void onEvent(Object event) {
        // The subscriber receives every event type and filters here; null is ignored and only
        // DownloadFinishedEvent triggers a refresh.
        if (event == null) return;
        if (event instanceof DownloadFinishedEvent) {
            onPodcastDownloaded();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding on each resume picks up podcasts that changed while another screen was in
        // front.
        loadDownloadedPodcasts();
    }

    private void loadDownloadedPodcasts() {
        // A new list instance is built on each call and each podcast is wrapped with the fixed
        // value 1; the adapter is given the data only once it exists.
        items = new CopyOnWriteArrayList<>();
        ArrayList<PodcastInfoModel> allPodcasts = PodcastManager.getInstance().getAllPodcasts();
        for (int i = 0; i < allPodcasts.size(); i++) {
            items.add(new ValueItem(allPodcasts.get(i), 1));
        }
        if (adapter != null) {
            adapter.setData(items);
            adapter.notifyDataSetChanged();
        }

    }


    private void onPodcastDownloaded() {
        // View.post runs the refresh on the main thread, which the adapter requires whatever
        // thread delivered the event.
        if (binding.downloadList != null && adapter != null) {
            binding.downloadList.post(this::notifyListChanged);
        }
        updateDownloadButton();
    }

    private void reloadPodcasts() {
        // The data is reloaded and notified immediately, and then a second notify is posted so the
        // list redraws again on the next main-thread pass.
        if (binding.downloadList != null && adapter != null) {
            loadDownloadedPodcasts();
            binding.downloadList.post(this::notifyListChangedDelayed);
        }
    }

    private void notifyListChangedDelayed() {
        adapter.notifyDataSetChanged();
    }

    /**
     * 更新下载按钮的状态
     */
    private void updateDownloadButton() {
        // The button is enabled only when CollectionUtil reports the podcasts queue as non-empty.
        if (CollectionUtil.isEmpty(podcasts)) {
            binding.downloadNowText.setEnabled(false);
        } else {
            binding.downloadNowText.setEnabled(true);
        }
    }

    /**
     * Logs a fixed debug line and then starts the activity; a null intent returns early without
     * starting anything.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}

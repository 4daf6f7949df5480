/*
 * A card view for one dated verse entry: a square image loaded with Glide, a title built from the
 * date, like and share counts, and buttons that open the detail screen, like or share. bindVodInfo
 * must run before any click works, because it resolves the entry and sets every click listener. It
 * takes the entry from a static per-date cache or VodManager, starts the image load, and asks the
 * server for counts until the entry is marked loaded. Counts reach the screen only through
 * refreshCounts, which runs on attach, on bind and on each RefreshEvent from the event bus. The
 * view registers with the bus on attach, and on detach it unregisters and cancels any pending
 * count request.
 */
package com.selravel.home.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.minovex.library.base.DateUtils;
import com.selravel.yuku.alkitab.base.util.FontUtils;
import com.minovex.library.base.ScreenUtils;
import com.minovex.library.common.network.rx.subscriber.SimpleSubscriber;
import com.minovex.library.common.network.rx.RxHelper;
import com.minovex.library.common.net.model.BaseResponse;
import com.selravel.base.App;
import com.selravel.detail.spec.DetailEntry;
import com.selravel.detail.view.activity.DetailActivity;
import com.selravel.event.EventBusManager;
import login2.RefreshEvent;
import com.selravel.home.model.VodInfo;
import com.selravel.home.model.VerseShareHelper;
import com.selravel.manager.VodManager;
import com.selravel.network.ApiClient;
import com.selravel.utils.ViewUtils2;
import app.core.AppLogger;
import com.minovex.analytics.core.Analytics;

import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;

import kjv.bible.kingjamesbible.R;
import rx.Subscription;

public class CytaVelItemView extends FrameLayout {

    private VodInfo vodInfo;
    /**
     * Static, so every instance in the process shares it; keyed by date string, entries are never
     * removed, and cached objects are changed in place (counts, isLoadInfo, friendDate), so all
     * cards for one date see the same values.
     */
    private static HashMap<String, VodInfo> vodInfoCache = new HashMap<>();
    private RelativeLayout imageContainer;
    private ImageView galvoRiaView;
    private TextView readFullThoughtsView;
    private ImageView likeImageView;
    private ImageView shareImageView;
    private TextView likeCountView;
    private TextView shareCountView;
    private TextView titleView;
    /**
     * Pending server count request; it is cancelled before a new one starts and on detach.
     */
    private Subscription loadSubscription;
    private ProgressBar loadingIndicator;
    private TextView verseTextView;
    private TextView referenceView;
    /**
     * Captured at bind time; onLikeClick only removes a like when both this flag and VodManager
     * report the date as a favorite.
     */
    private boolean isLiked = false;

    public CytaVelItemView(Context context) {
        super(context);
        initViews();
    }

    public CytaVelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CytaVelItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // vodInfo stays null until the first bind, and refreshCounts returns early in that case.
        refreshCounts(vodInfo);
        // The check keeps the view from registering twice when it is attached again.
        if (!EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }

        if (EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().unregister(this);
        }
    }

    private void initViews() {

        // Clears existing children so the view holds exactly one inflated card.
        removeAllViews();
        // Inflated with attachToRoot false, so the layout params come from this parent but the
        // view is added by hand on the next line.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_vod_card, this, false);
        addView(view);

        imageContainer = ViewUtils2.findView(view, R.id.imgContainer);
        titleView = ViewUtils2.findView(view, R.id.vodTitle);
        titleView.setTypeface(FontUtils.getTypeface());
        galvoRiaView = ViewUtils2.findView(view, R.id.verseImg);
        readFullThoughtsView = ViewUtils2.findView(view, R.id.readFullThoughtsTv);
        likeCountView = ViewUtils2.findView(view, R.id.likeTv);
        shareCountView = ViewUtils2.findView(view, R.id.shareTv);
        likeImageView = ViewUtils2.findView(view, R.id.likeImg);
        shareImageView = ViewUtils2.findView(view, R.id.shareImg);
        loadingIndicator = ViewUtils2.findView(view, R.id.loadingIndicator);
        verseTextView = ViewUtils2.findView(view, R.id.verseText);
        referenceView = ViewUtils2.findView(view, R.id.reference);
    }

    public void bindVodInfo(VodInfo vodInfo) {
        if (vodInfo == null) {
            return;
        }

        this.vodInfo = vodInfo;
        // Favorite state comes from the date of the passed-in entry, before the cache lookup can
        // replace the object.
        this.isLiked = VodManager.getInstance().isFavorite(vodInfo.date);

        final String date = vodInfo.date;
        // Lookup order: the cache, then VodManager (whose result is cached and given the date),
        // and otherwise the passed-in object, which is not cached.
        if (vodInfoCache.get(date) != null) {
            this.vodInfo = vodInfoCache.get(date);
        } else {
            this.vodInfo = VodManager.getInstance().getVod(getContext(), date);
            if (this.vodInfo != null) {
                vodInfoCache.put(date, this.vodInfo);
                // Set after the put, on the same object, so the cached copy carries the date too.
                this.vodInfo.date = date;
            } else {
                this.vodInfo = vodInfo;
            }
        }
        refreshCounts(this.vodInfo);

        String friendDate = DateUtils.getFriendlyDate(getContext(), date);
        // Compares against the localized "today" string, but the replacement title is fixed
        // English text.
        if (friendDate.equals(getContext().getString(R.string.today))) {
            friendDate = "Verse of Today";
        }
        this.vodInfo.friendDate = friendDate;
        titleView.setText(friendDate);

        // 图片
        loadingIndicator.setVisibility(VISIBLE);
        verseTextView.setVisibility(GONE);
        referenceView.setVisibility(GONE);
        // Uses the application context, so the request follows the application lifecycle rather
        // than an activity's; into() on the same ImageView still replaces any earlier request for
        // it.
        Glide.with(App.context).load(getImageUrl(this.vodInfo))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .error(R.drawable.bg_default_verse_image)
                .placeholder(R.drawable.pod_loading_bg)
                .listener(new RequestListener<Drawable>() {
                    // On failure the verse text and reference are shown instead, read from the
                    // field at callback time.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (loadingIndicator != null) {
                            loadingIndicator.setVisibility(GONE);
                        }
                        if (verseTextView != null && CytaVelItemView.this.vodInfo != null && referenceView != null) {
                            verseTextView.setText(CytaVelItemView.this.vodInfo.verse);
                            verseTextView.setVisibility(VISIBLE);
                            referenceView.setText("-- " + CytaVelItemView.this.vodInfo.reference);
                            referenceView.setVisibility(VISIBLE);
                        }
                        // Returning false lets Glide still apply the error drawable.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource isFromMemoryCache, boolean isFirstResource) {
                        if (loadingIndicator != null) {
                            loadingIndicator.setVisibility(GONE);
                        }
                        if (verseTextView != null && referenceView != null) {
                            verseTextView.setVisibility(GONE);
                            referenceView.setVisibility(GONE);
                        }
                        // Returning false lets Glide set the drawable itself; the text fallback is
                        // hidden again.
                        return false;
                    }
                })
                .dontAnimate().into(galvoRiaView);
        // Listeners are set on every bind and read the vodInfo field at click time.
        galvoRiaView.setOnClickListener(this::onImageClick);

        // 点击事件
        readFullThoughtsView.setOnClickListener(this::onThoughtsClick);

        // 状态回显
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
        // Once the shared object has isLoadInfo set, later binds for that date skip the request.
        if (!this.vodInfo.isLoadInfo) {
            loadSubscription = ApiClient.getInstance().getVodInfo(date, "en")
                    .compose(RxHelper.applySchedulers())
                    .subscribe(new SimpleSubscriber<BaseResponse<VodInfo>>() {
                        @Override
                        public void onNext(BaseResponse<VodInfo> vodInfoResult) {
                            VodInfo info = vodInfoResult.getData();
                            // The response only counts if its date matches the bound date; the
                            // counts are written to whatever entry the field holds when it
                            // arrives, and the posted event makes every registered card rerun
                            // refreshCounts.
                            if (info != null && date.equals(info.date)) {
                                CytaVelItemView.this.vodInfo.isLoadInfo = true;
                                CytaVelItemView.this.vodInfo.likeCount = info.likeCount;
                                CytaVelItemView.this.vodInfo.shareCount = info.shareCount;
                                EventBusManager.getInstance().post(new RefreshEvent());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures are only logged, and the counts stay as they were.
                            AppLogger.error(String.valueOf(e));
                        }
                    });
        }

        // 喜欢
        likeImageView.setOnClickListener((v) -> {
            // The date is captured at bind time, not read from the field at click time.
            onLikeClick(date, v);
        });

        // 分享
        shareImageView.setOnClickListener((v) -> {
            onShareClick(date, v);
        });

        ViewGroup.LayoutParams layoutParams = imageContainer.getLayoutParams();
        // Square container: screen width minus the margin dimension on both sides, e.g. a 1080 px
        // screen with a 30 px margin gives 1080 - 60 = 1020 px for both width and height.
        layoutParams.width = (int) (ScreenUtils.getScreenWidth(getContext()) - App.context.getResources().getDimension(R.dimen.margin_10_dp) * 2);
        layoutParams.height = layoutParams.width;
        imageContainer.setLayoutParams(layoutParams);
    }

    private void onImageClick(View v) {
        Analytics.logEvent("home_vod_click");
        DetailActivity.startVodDetailByDateFull(getContext(), vodInfo.getFullDate(), false, null, DetailEntry.HOME_CARD, "from_home_vod");
        Analytics.logEvent("home_verse_image_click");
    }

    private void onThoughtsClick(View v) {
        Analytics.logEvent("home_vod_click");
        DetailActivity.startVodDetailByDateFull(getContext(), vodInfo.getFullDate(), false, null, DetailEntry.HOME_CARD, "from_home_vod");
        Analytics.logEvent("home_vod_thoughts_click");
    }

    private void onLikeClick(String date, View v) {
        Analytics.logEvent("home_vod_like_click");
        // If the date is stored as a favorite and isLiked is true, the like is removed locally
        // with no server call; if it is stored but isLiked is false, nothing happens. Otherwise
        // the server request is sent without waiting, the count is raised at once, the favorite is
        // saved and a refresh is broadcast.
        if (VodManager.getInstance().isFavorite(date)) {
            if (isLiked) {
                // 取消
                isLiked = false;
                this.vodInfo.likeCount--;
                VodManager.getInstance().unFavoriteVod(date);
                EventBusManager.getInstance().post(new RefreshEvent());
            }
        } else {
            // 喜欢
            ApiClient.getInstance().likeVod(date, "en", "kjv").compose(RxHelper.applySchedulers()).subscribe(new SimpleSubscriber());
            isLiked = true;
            this.vodInfo.likeCount++;
            VodManager.getInstance().favoriteVod(date);
            EventBusManager.getInstance().post(new RefreshEvent());
        }
    }

    private void onShareClick(String date, View v) {
        Analytics.logEvent("home_vod_share_click");
        // The request is sent without waiting for its result, and the count is raised locally
        // right away.
        ApiClient.getInstance().shareVod(date, "en").compose(RxHelper.applySchedulers()).subscribe(new SimpleSubscriber());
        this.vodInfo.shareCount++;
        VerseShareHelper shareHelper = new VerseShareHelper();
        // The cast requires the view's context to be an Activity; the verse text is passed in two
        // argument positions.
        shareHelper.share((Activity) getContext(),
                vodInfo.reference,
                getVerseText(),
                date,
                getGalvoRiaUrl(),
                getVerseText(),
                getVerseChapter()
        );
        EventBusManager.getInstance().post(new RefreshEvent());
    }

    private String getImageUrl(VodInfo vodInfo) {
        return VodManager.getInstance().getImgResourceUrl(vodInfo.image);
    }

    /**
     * A likeCount below 1 becomes 1 if the date is a favorite, otherwise 0. For example, 0 on a
     * favorite shows 1, and -2 on a non-favorite shows 0. Every caller passes the field itself, so
     * the last two lines write the values back to the same object.
     */
    private void refreshCounts(VodInfo vodInfo) {
        if (vodInfo == null) {
            return;
        }
        if (vodInfo.likeCount < 1) {
            if (VodManager.getInstance().isFavorite(vodInfo.date)) {
                vodInfo.likeCount = 1;
            } else {
                vodInfo.likeCount = 0;
            }
        }
        likeCountView.setText(String.valueOf(vodInfo.likeCount));
        shareCountView.setText(String.valueOf(vodInfo.shareCount));

        if (VodManager.getInstance().isFavorite(vodInfo.date)) {
            likeImageView.setImageResource(R.drawable.ic_vod_like_full);
        } else {
            likeImageView.setImageResource(R.drawable.ic_vod_like_empty);
        }
        this.vodInfo.likeCount = vodInfo.likeCount;
        this.vodInfo.shareCount = vodInfo.shareCount;
    }

    /**
     * Runs for each RefreshEvent posted on the bus, including those posted by this card.
     */
    @Subscribe
    public void updateCount(RefreshEvent event) {
        refreshCounts(vodInfo);
    }

    /**
     * Builds the same URL as getImageUrl, but returns an empty string when nothing is bound.
     */
    private String getGalvoRiaUrl() {
        if (vodInfo == null) {
            return "";
        }
        return VodManager.getInstance().getImgResourceUrl(vodInfo.image);
    }

    private String getVerseText() {
        return vodInfo == null ? "" : vodInfo.verse;
    }

    private String getVerseChapter() {
        return vodInfo == null ? "" : "-- " + vodInfo.reference;
    }
}

/*
 * Renders one devotion-of-the-day card. bind takes a DodInfo and uses only its date to fetch the
 * full record, from a static per-date cache or from DevotionManager, then fills in the title, the
 * square image, the text and the like/share counters. Like and share taps change the shared
 * DodInfo and the local like record, send server calls without waiting for a reply, and post a
 * RefreshEvent. Every card registered on the event bus answers that event through updateCount and
 * redraws its counts. Bus registration and the pending meta request follow window attachment.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.minovex.analytics.core.Analytics;
import com.minovex.library.base.DateUtils;
import com.minovex.library.base.HtmlUtil;
import com.minovex.library.base.ScreenUtil;
import com.minovex.library.base.StringUtil;
import com.minovex.library.base.TypefaceUtils;
import com.minovex.library.common.net.model.BaseResponse;
import com.minovex.library.common.network.rx.RxUtils;
import com.minovex.library.common.network.rx.subscriber.EmptySubscriber;
import com.selravel.base.App;
import com.selravel.bean.vodmanage.DodManager;
import com.selravel.detail.spec.DetailEntry;
import com.selravel.detail.view.activity.DetailActivity;
import com.selravel.event.EventBusManager;
import login2.RefreshEvent;
import com.selravel.home.model.DodInfo;
import com.selravel.home.model.VerseShareHelper;
import com.selravel.manager.DevotionManager;
import com.selravel.network.ApiClient;
import com.selravel.utils.ViewUtils2;

import java.util.HashMap;

import kjv.bible.kingjamesbible.R;

import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;

public class DodCardItemView extends FrameLayout {
    /**
     * Shared by all card instances and keyed by date string. Two cards bound to the same date
     * therefore hold the same DodInfo object and see each other's count changes.
     */
    private static HashMap<String, DodInfo> dodCache = new HashMap<>();
    private LinearLayout rootView;
    private TextView titleView;
    private RelativeLayout imageContainer;
    private ImageView dodImageView;
    private TextView devotionTitleView;
    private TextView contentView;
    private ProgressBar loadingIndicator;
    private TextView likeCountView;
    private TextView shareCountView;
    private ImageView likeImageView;
    private ImageView shareImageView;

    private DodInfo dodInfo;

    /**
     * Holds the latest meta request from loadMetaInfo. Detaching unsubscribes it so its callback
     * does not run for a card that is off screen.
     */
    private Subscription subscription;

    public DodCardItemView(Context context) {
        super(context);
        initViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Redraws counts that RefreshEvent posts may have changed while the card was detached.
        // refreshCounts returns early if nothing is bound yet.
        refreshCounts(dodInfo);
        if (!EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        if (EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().unregister(this);
        }
    }

    /**
     * True only after a like made from this card since the last bind, which resets it. It lets a
     * second tap undo that like, while a like recorded earlier stays as it is.
     */
    private boolean wasLiked = false;

    public DodCardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DodCardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Clearing first keeps a single copy of view_dod_card inside the card.
        removeAllViews();
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_dod_card, this, false);
        addView(v);
        titleView = ViewUtils2.findView(v, R.id.dodTitle);
        titleView.setTypeface(TypefaceUtils.getTypeface());
        imageContainer = ViewUtils2.findView(v, R.id.imgContainer);
        dodImageView = ViewUtils2.findView(v, R.id.dodImg);
        likeCountView = ViewUtils2.findView(v, R.id.likeTv);
        shareCountView = ViewUtils2.findView(v, R.id.shareTv);
        likeImageView = ViewUtils2.findView(v, R.id.likeImg);
        shareImageView = ViewUtils2.findView(v, R.id.shareImg);
        devotionTitleView = ViewUtils2.findView(v, R.id.devotionTitleTv);
        devotionTitleView.setTypeface(TypefaceUtils.getTypeface());
        contentView = ViewUtils2.findView(v, R.id.contentTv);
        loadingIndicator = ViewUtils2.findView(v, R.id.loadingIndicator);
        rootView = ViewUtils2.findView(v, R.id.viewRoot);
    }

    /**
     * Date of the current binding. The local like lookups and the friendly title use this value,
     * while the server calls use dodInfo.date.
     */
    private String date;

    public void bind(DodInfo dodInfo) {
        this.dodInfo = dodInfo;
        wasLiked = false;
        ViewGroup.LayoutParams layoutParams = imageContainer.getLayoutParams();
        // Makes the image container square and as wide as the screen minus margin_10_dp on each
        // side. For example, if that dimension is 30 px on a 1080 px screen, both width and height
        // become 1080 - 2 * 30 = 1020 px.
        layoutParams.width = (int) (ScreenUtil.getScreenWidth(getContext()) - App.appContext.getResources().getDimension(R.dimen.margin_10_dp) * 2);
        layoutParams.height = layoutParams.width;
        imageContainer.setLayoutParams(layoutParams);
        // Only the date of the passed info matters here. The record shown is the cached or
        // DevotionManager copy, which can be null.
        date = this.dodInfo.date;
        if (dodCache.get(date) != null) {
            this.dodInfo = dodCache.get(date);
        } else {
            this.dodInfo = DevotionManager.getInstance().getDodInfo(getContext(), date);
            if (this.dodInfo != null) {
                dodCache.put(date, this.dodInfo);
            }
        }
        // Runs before the null check, and refreshCounts ignores null. For an unknown date the
        // counters therefore keep their old text, while the listeners below are cleared so taps do
        // nothing.
        refreshCounts(this.dodInfo);
        if (this.dodInfo == null) {
            likeImageView.setOnClickListener(null);
            shareImageView.setOnClickListener(null);
            rootView.setOnClickListener(null);
            return;
        }
        showContent(this.dodInfo);
        // isLoadInfo is set only by a successful meta response on the cached object. Rebinding the
        // same date later therefore skips the request.
        if (!this.dodInfo.isLoadInfo) {
            loadMetaInfo(this.dodInfo);
        }
    }

    /**
     * The response is applied only when its id matches the requested devotion id. Counts are
     * written into the requested info, and RefreshEvent then makes every registered card
     * re-render.
     */
    private void loadMetaInfo(final DodInfo info) {
        // Failures are ignored in onFailure, so the local counts stay as they were.
        subscription = ApiClient.getApi().getDevotionMeta(info.date, "meta")
                .compose(RxUtils.applySchedulers())
                .subscribe(new EmptySubscriber<BaseResponse<DodInfo>>() {
                    @Override
                    public void onSuccess(BaseResponse<DodInfo> response) {
                        DodInfo dodInfoV2 = response.getData();
                        // info is the object captured when the request was made. A matching
                        // response therefore updates that cached record even if the card has since
                        // been bound to another date.
                        if (dodInfoV2 != null && !StringUtil.isEmpty(date)
                                && info.date != null && info.date.equals(dodInfoV2.date)) {
                            info.likeCount  = dodInfoV2.likeCount;
                            info.shareCount = dodInfoV2.shareCount;
                            info.iLiked     = dodInfoV2.iLiked;
                            info.isLoadInfo = true;
                            EventBusManager.getInstance().post(new RefreshEvent());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                    }
                });
    }

    private void showContent(DodInfo dod) {
        // The label is also written into dodInfo.friendDate as well as shown in the title.
        String dateStr = DateUtils.getFriendlyDate(getContext(), date);
        // 把「今天」改为 「Devotion of Today」
        if (dateStr.equals(getContext().getString(R.string.today))) {
            dateStr = "Devotion of Today";
        }
        dodInfo.friendDate = dateStr;
        titleView.setText(dateStr);

        // The spinner is shown before each load and hidden in both listener callbacks, so it goes
        // away whether the image loads or fails.
        loadingIndicator.setVisibility(View.VISIBLE);
        // Uses the application context, so the request follows the app's lifecycle rather than
        // this view's activity. DiskCacheStrategy.DATA keeps the downloaded source on disk, and
        // pod_loading_bg shows while loading and after a failure.
        Glide.with(App.appContext)
                .load(DodManager.getInstance().getImageRequest(dod.image))
                .error(R.drawable.pod_loading_bg)
                .placeholder(R.drawable.pod_loading_bg)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object s,
                                     Target<Drawable> target,
                                     boolean isFirst) {
                        loadingIndicator.setVisibility(View.GONE);
                        // Returning false lets Glide go on and set the error drawable on
                        // dodImageView.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object s,
                                     Target<Drawable> target,
                                     DataSource fromCache, boolean isFirst) {
                        loadingIndicator.setVisibility(View.GONE);
                        // Returning false lets Glide set the loaded drawable itself.
                        return false;
                    }
                })
                .dontAnimate()
                .into(dodImageView);
        devotionTitleView.setText(dod.title);
        // inspiration must be non-null. Double breaks are collapsed before the HTML is parsed, so
        // "a<br><br>b" shows with one line break.
        contentView.setText(HtmlUtil.fromHtml(dod.inspiration.replace("<br><br>", "<br>")));
        // Listeners are attached only once content exists; the null branch in bind clears them.
        likeImageView.setOnClickListener(v -> onLikeClick(v));
        shareImageView.setOnClickListener(v -> onShareClick(v));
        rootView.setOnClickListener(v -> onContentClick(v));
    }

    private void onLikeClick(View v) {
        // The local like record from DevotionManager decides the branch, not dodInfo.iLiked from
        // the server.
        if (DevotionManager.getInstance().isLiked(date)) {
            // 已经like过这天stories
            if (wasLiked) {
                // The undo is local only: no server call is made, just the count, the stored like
                // and a redraw of all cards.
                dodInfo.likeCount--;
                DevotionManager.getInstance().removeLike(date);
                EventBusManager.getInstance().post(new RefreshEvent());
            }
            return;
        }

        // The request is not awaited; the count and like state below change at once whatever the
        // server answers.
        ApiClient.getApi().likeDevotion(dodInfo.date, "text", "false")
                .compose(RxUtils.applySchedulers())
                .subscribe(new EmptySubscriber());


        dodInfo.iLiked = true;
        // For example, a count of 4 becomes 5. The RefreshEvent then makes every attached card
        // bound to this record, this one included, show 5 with the filled icon.
        dodInfo.likeCount++;
        DevotionManager.getInstance().addLike(date);
        wasLiked = true;
        EventBusManager.getInstance().post(new RefreshEvent());
        Analytics.logEvent("home_dod_like_click");
        Analytics.logKeyEvent("home_dod_fav");
    }

    private void onShareClick(View v) {
        // Each tap counts as a share, and the server call is not awaited.
        ApiClient.getApi().shareDevotion(dodInfo.date, "text", "false")
                .compose(RxUtils.applySchedulers())
                .subscribe(new EmptySubscriber());

        dodInfo.shareCount++;
        // The view's context must be an Activity or this cast throws. The shared text is the
        // dod_share_ahead string followed by the raw inspiration HTML.
        new VerseShareHelper().share((Activity) getContext(), dodInfo.title, getContext().getString(R.string.dod_share_ahead) + dodInfo.inspiration, dodInfo);
        EventBusManager.getInstance().post(new RefreshEvent());
        Analytics.logEvent("home_dod_share_click");
        Analytics.logKeyEvent("home_dod_share");
    }

    private void onContentClick(View v) {
        Analytics.logEvent("home_dod_click");
        // Opens the detail screen by date, with the entry marked as coming from the home card.
        DetailActivity.startDodDetailWithEntry(getContext(), dodInfo.date, DetailEntry.HOME_CARD);
        Analytics.logEvent("home_dod_detail_click");
    }

    /**
     * Writes counts and the like icon from info into the views, first normalising likeCount from
     * the local like record. For example, -1 or 0 becomes 1 if the day is liked locally and 0
     * otherwise, while a count of 1 or more is kept.
     */
    private void refreshCounts(DodInfo info) {
        if (info == null) {
            return;
        }

        // a liked day always shows at least one like
        if (info.likeCount < 1) {
            if (DevotionManager.getInstance().isLiked(info.date)) {
                info.likeCount = 1;
            } else {
                info.likeCount = 0;
            }
        }

        likeCountView.setText(String.valueOf(info.likeCount));
        shareCountView.setText(String.valueOf(info.shareCount));
        if (DevotionManager.getInstance().isLiked(info.date)) {
            likeImageView.setImageResource(R.drawable.ic_vod_like_full);
        } else {
            likeImageView.setImageResource(R.drawable.ic_vod_like_empty);
        }

        dodInfo.likeCount  = info.likeCount;
        dodInfo.shareCount = info.shareCount;
        dodInfo.iLiked     = info.iLiked;
    }

    @Subscribe
    public void updateCount(RefreshEvent e) {
        refreshCounts(dodInfo);
    }
}

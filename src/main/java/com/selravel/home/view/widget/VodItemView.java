/*
 * Shows one verse-of-the-day card. bind takes the item either from a static per-date cache or from
 * a load on an io thread, and bindVod then fills the title, the verse text and the background
 * image and wires the click handlers. Like and share counts come from a one-time network fetch
 * whose result is posted as a VodCountChangeEvent; each attached card receives it from the event
 * bus and redraws through updateCounts, which also drives the like animation. The card joins the
 * bus on attach and leaves it on detach, and detaching also cancels the pending item load and
 * count fetch.
 */
package com.selravel.home.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.minovex.common.analyze.AnalyzeHelper;
import com.selravel.bean.vodmanage.VodManager;
import com.selravel.detail.view.activity.DetailActivity;
import com.selravel.favorite.view.activity.FavoriteActivity;
import com.selravel.home.model.BreadBean;
import com.selravel.home.model.VodInfo;
import com.selravel.utils.AppUtil;
import com.selravel.utils.DateUtils;
import com.selravel.utils.CompactNumberUtil;
import com.selravel.utils.LogUtil;

import com.bumptech.glide.load.model.GlideUrl;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import app.resources.RawRes2;
import app.resources.StringResources;
import app.resources.DrawableIds;
import app.resources.AttrIds;

import app.binding.DailyItemBinding;

import io.reactivex.ObservableEmitter;

import org.jetbrains.annotations.NotNull;

import com.bumptech.glide.request.target.Target;

import events.AppEventBus;

import sync.VodTypeHelper;

import events.VodLikeStateEvent;
import events.VodCountChangeEvent;

import app.dalneza.DalneZa;

import rx.Subscription;

import app.achievement.FaithAchievementManager;

import app.network2.CommonResponse;

import app.rxutil.RxTransformers;

import com.selravel.network.bean.ResponseSubscriber;
import com.minovex.library.common.network.rx.subscriber.EmptySubscriber;

import app.share.ShareDialog;

import app.reading.ui.RandomFlags;

import shape.ViewStyler;

import theme2.ThemeHelper;

public class VodItemView extends ConstraintLayout {
    /**
     * Static, so every card in the process shares it. It is keyed by the item's date string,
     * filled only by onVodInfoLoaded and never cleared here. Items fetched by locate id never
     * enter either map.
     */
    private static final HashMap<String, VodInfo> vodCache = new HashMap<>();
    /**
     * Same role as vodCache for favourite-list items, so one date can hold a separate entry for
     * each list.
     */
    private static final HashMap<String, VodInfo> favoriteVodCache = new HashMap<>();
    private DailyItemBinding binding;
    /**
     * The item on screen. It is null from the start of bind until its load finishes, and the like,
     * share and event handlers check for that before using it.
     */
    private VodInfo vodInfo;
    /**
     * The count fetch started by bindVod; at most one is live, because a new fetch unsubscribes
     * the old one.
     */
    private Subscription loadSubscription;
    /**
     * The item load started by bind; each new load disposes the previous one first.
     */
    private Disposable requestDisposable;

    public VodItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        binding = DailyItemBinding.inflate(LayoutInflater.from(getContext()), this);
        ThemeHelper.getInstance().tintBackground(this, AttrIds.commonChildBackgroundWhite, true);
        com.bumptech.glide.Glide.with(getContext()).load(DrawableIds.icon_share_with_shadow).into(binding.shareImg);
        // The animation is loaded once; afterwards only its progress moves to 0 or 1, or it plays
        // from frame 0.
        binding.animationView.setAnimation(RawRes2.like);
        ViewStyler.applyStyle(binding.readFullThoughtsTv);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Redraws the counts of an item that was bound while detached; with no item bound this
        // returns at once. false shows the liked state without playing the animation.
        updateCounts(vodInfo, false);
        if (!AppEventBus.getBus().isRegistered(this)) {
            AppEventBus.getBus().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops a pending count fetch so its callback does not write to the item or post an event
        // after the card has gone.
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
        AppUtil.disposeQuietly(requestDisposable);

        if (AppEventBus.getBus().isRegistered(this)) {
            AppEventBus.getBus().unregister(this);
        }
    }

    public void bind(VodInfo vodInfo, boolean isFavorite) {
        if (vodInfo == null) {
            return;
        }
        // loadVod depends on this reset: otherwise the previous item would pass its null check and
        // be rebound under the new date.
        this.vodInfo = null;
        // Only date and locateId are read from the argument. The card shows the object loaded for
        // them, not the one passed in.
        String date = vodInfo.date;
        String locate = vodInfo.locateId;
        if (locate != null) {
            loadVodByLocate(isFavorite, date, locate);
            return;
        }

        loadVod(isFavorite, date);
    }

    private void loadVodByLocate(boolean isFavorite, String date, String locate) {
        // Disposing the previous load keeps a slower, older result from landing after this one.
        AppUtil.disposeQuietly(requestDisposable);
        // VodManager is queried on an io thread and the result is handled on the main thread; an
        // error is only printed, and the card stays without an item.
        requestDisposable = io.reactivex.Observable.<VodInfo>create((emitter) -> fetchVodInfoByLocate(date, isFavorite, locate, emitter))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((vod) -> onVodLoaded(date, isFavorite, vod), Throwable::printStackTrace);
    }

    private void loadVod(boolean isFavorite, String date) {
        if (isFavorite) {
            // On a cache hit the item binds at once on the calling thread, with no request.
            // Example: the first bind for date D loads the item and caches it under D, and a
            // second bind for D finds it here.
            if (favoriteVodCache.get(date) != null) {
                vodInfo = favoriteVodCache.get(date);
            }
        } else {
            if (vodCache.get(date) != null) {
                vodInfo = vodCache.get(date);
            }
        }
        // Disposed even on a cache hit, so an earlier load cannot overwrite the item bound here.
        AppUtil.disposeQuietly(requestDisposable);
        if (vodInfo != null) {
            bindVod(isFavorite, date);
            return;
        }
        requestDisposable = io.reactivex.Observable.<VodInfo>create((emitter) -> fetchVodInfo(date, isFavorite, emitter))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((vod) -> onVodInfoLoaded(isFavorite, date, vod), Throwable::printStackTrace);
    }

    /**
     * Runs on the io scheduler. An exception thrown by VodManager is passed by Observable.create
     * to the error consumer.
     */
    private void fetchVodInfoByLocate(String date, boolean isFavorite, String locate, ObservableEmitter<VodInfo> emitter) throws Exception {
        VodInfo vodInfo = VodManager.getInstance().getVodByLocateId(getContext(), date, isFavorite, locate);
        emitter.onNext(vodInfo);
        emitter.onComplete();
    }

    private void fetchVodInfo(String date, boolean isFavorite, ObservableEmitter<VodInfo> emitter) throws Exception {
        VodInfo vodInfo = VodManager.getInstance().loadVodInfo(getContext(), date, isFavorite);
        emitter.onNext(vodInfo);
        emitter.onComplete();
    }

    /**
     * Result of the locate-id path: stored and bound but not cached, with the item's date
     * overwritten by the requested one.
     */
    private void onVodLoaded(String date, boolean isFavorite, VodInfo vod) throws Exception {
        vodInfo = vod;
        if (vodInfo == null) {
            return;
        }
        vodInfo.date = date;
        bindVod(isFavorite, date);
    }

    /**
     * Result of the date path. It is cached under the date in the map for its list before binding,
     * so later binds for that date skip the request.
     */
    private void onVodInfoLoaded(boolean isFavorite, String date, VodInfo vodInfo) throws Exception {
        this.vodInfo = vodInfo;
        if (this.vodInfo == null) {
            return;
        }
        if (isFavorite) {
            favoriteVodCache.put(date, this.vodInfo);
        } else {
            vodCache.put(date, this.vodInfo);
        }
        this.vodInfo.date = date;
        bindVod(isFavorite, date);
    }

    /**
     * Expects vodInfo to be non-null; each caller checks that before calling.
     */
    private void bindVod(boolean isFavorite, final String date) {
        // Inside the favourites screen every card counts as liked, whatever flag the load
        // returned.
        if (getContext() instanceof FavoriteActivity) {
            this.vodInfo.iLiked = true;
        }
        updateCounts(vodInfo, false);
        // Today's date is replaced by the verse-of-today label. The label that ends up chosen is
        // also stored on the item as friendDate.
        String friendDate = DateUtils.getDisplayDate(getContext(), date);
        if (friendDate.equals(getContext().getString(StringResources.today))) {
            friendDate = getContext().getString(StringResources.verse_of_today);
        }
        vodInfo.friendDate = friendDate;
        binding.dailyTitle.setText(friendDate);
        // dailyInfo starts hidden here; only the image failure listener below hands it the item.
        binding.dailyInfo.setVisibility(GONE);
        binding.contentTv.setText(vodInfo.verse);
        (vodInfo.isLoadLocalImage() ? com.bumptech.glide.Glide.with(getContext()).load(Integer.valueOf(vodInfo.localImageResId)) : com.bumptech.glide.Glide.with(getContext()).load(loadImage(vodInfo)))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .error(RandomFlags.useFirstVodBackground ? DrawableIds.bg_vod_default_1 : DrawableIds.bg_vod_default_2)
                .placeholder(ViewStyler.getDrawable(getContext(), DrawableIds.icon_loading))
                .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On a failed image load the item goes to dailyInfo. Returning false still
                        // lets Glide show the error drawable.
                        binding.dailyInfo.setVodInfo(vodInfo);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide put the drawable into dailyImg as usual.
                        return false;
                    }
                })
                .centerCrop()
                .into(binding.dailyImg);
        // Both the image and the read-more text open the detail page with the same arguments: full
        // date, list flag and locate id.
        binding.dailyImg.setOnClickListener(v -> openDetailByImage(isFavorite, v));
        binding.readFullThoughtsTv.setOnClickListener(v -> openDetailByTitle(isFavorite, v));

        // Counts are fetched at most once per item. isLoadInfo is set only when data arrives, so a
        // failed request is retried on the next bind. Any earlier request is cancelled first. The
        // result is posted as a VodCountChangeEvent rather than drawn here, so every card showing the
        // same item updates through updateCount, this one included.
        if (!vodInfo.isLoadInfo) {
            if (loadSubscription != null) loadSubscription.unsubscribe();
            // Captured so that a rebind during the request still updates the object that was asked
            // about, not whichever item is bound when the answer arrives.
            final VodInfo countInfo = vodInfo;
            // retry(1) resubscribes once, so a failing fetch runs at most twice before onFailure
            // logs it.
            loadSubscription = DalneZa.INSTANCE.fetchBreadBean(vodInfo.fullDate, VodTypeHelper.instance.vodTypeFromNight(vodInfo.isNight))
                    .compose(RxTransformers.getIoTransformer())
                    .retry(1L)
                    .subscribe(new ResponseSubscriber<CommonResponse<BreadBean>>() {

                        @Override
                        public void onFailure(@NonNull Throwable e) {
                            LogUtil.logException(e);
                        }

                        @Override
                        public void onSuccess(@NotNull CommonResponse<BreadBean> breadBeanCommonResponse) {
                            BreadBean breadBean = breadBeanCommonResponse.getData();
                            if (breadBean != null) {
                                countInfo.isLoadInfo = true;
                                countInfo.likeCount = breadBean.likeCount;
                                countInfo.shareCount = breadBean.shareCount;
                                AppEventBus.getBus().post(new VodCountChangeEvent(countInfo));
                            }
                        }
                    });
        }
        binding.likeAreaView.setOnClickListener(v -> onLikeClicked(date, isFavorite, v));
        binding.shareAreaView.setOnClickListener(v -> onShareClicked(isFavorite, v));
    }

    private void openDetailByImage(boolean isFavorite, View v) {
        DetailActivity.startVodDetailByDateWithSource(getContext(), vodInfo.getFullDate(), isFavorite, vodInfo.locateId);
    }

    private void openDetailByTitle(boolean isFavorite, View v) {
        DetailActivity.startVodDetailByDateWithSource(getContext(), vodInfo.getFullDate(), isFavorite, vodInfo.locateId);
    }

    /**
     * Toggles on the item's current iLiked. Unliking removes the favourite from VodManager. Liking
     * also records an achievement, logs an analytics event and uploads a daily record whose result
     * is ignored. This method does not redraw the card; updateLike and updateCount do that when
     * their events arrive.
     */
    private void onLikeClicked(String date, boolean isFavorite, View v) {
        if (vodInfo == null) {
            return;
        }
        if (vodInfo.iLiked) {
            VodManager.getInstance().unFavoriteVod(date, isFavorite, vodInfo.locateId);
            vodInfo.like(false);
        } else {
            FaithAchievementManager.onKjvFavoriteAdded(getContext(), vodInfo.toKjvFavoriteBean());
            AnalyzeHelper.getInstance().logVerseFavorite(vodInfo.reference, "me_vod_list");
            DalneZa.INSTANCE.uploadDailyRecord(vodInfo.fullDate, VodTypeHelper.instance.vodTypeFromNight(vodInfo.isNight))
                    .compose(RxTransformers.getIoTransformer())
                    .subscribe(new EmptySubscriber<>());

            VodManager.getInstance().favoriteVod(date, isFavorite, vodInfo.locateId);
            vodInfo.like(true);
        }
    }

    /**
     * Uploads a share stat (result ignored), updates the item through share(), then opens the
     * share dialog, which is given shareViewRl.
     */
    private void onShareClicked(boolean isFavorite, View v) {
        if (vodInfo == null) {
            return;
        }
        DalneZa.INSTANCE.uploadDailyStat(vodInfo.fullDate, VodTypeHelper.instance.vodTypeFromNight(vodInfo.isNight))
                .compose(RxTransformers.getIoTransformer())
                .subscribe(new EmptySubscriber<>());

        vodInfo.share();
        new ShareDialog(getContext(), vodInfo.getShareContentBean("me_vod_list"), binding.shareViewRl).show();
    }

    @org.greenrobot.eventbus.Subscribe
    public void updateCount(VodCountChangeEvent m) {
        if (vodInfo == null || !vodInfo.isCurrent(m.dailyInfo)) {
            return;
        }

        vodInfo.shareCount = m.dailyInfo.shareCount;
        vodInfo.likeCount = m.dailyInfo.likeCount;
        updateCounts(vodInfo, true);
    }

    @org.greenrobot.eventbus.Subscribe
    public void updateLike(VodLikeStateEvent n) {
        if (vodInfo == null || !vodInfo.isCurrent(n.dailyInfo)) {
            return;
        }

        vodInfo.iLiked = n.dailyInfo.iLiked;
        updateCounts(vodInfo, true);
    }

    /**
     * A like count below 1 becomes 1 when liked and 0 otherwise, so a liked item never shows 0 and
     * a negative count is never shown. Examples: -2 with iLiked false shows 0; 0 with iLiked true
     * shows 1; 5 stays 5.
     */
    private void updateCounts(VodInfo vodInfo, Boolean isTouched) {
        if (vodInfo == null) {
            return;
        }
        if (vodInfo.likeCount < 1) {
            if (vodInfo.iLiked) {
                vodInfo.likeCount = 1;
            } else {
                vodInfo.likeCount = 0;
            }
        }

        binding.likeTv.setText(CompactNumberUtil.formatCount(vodInfo.likeCount));
        binding.shareTv.setText(CompactNumberUtil.formatCount(vodInfo.shareCount));
        if (vodInfo.iLiked) {
            setYesFavourite(isTouched);
        } else {
            resetLikeAnimation();
        }

        this.vodInfo.likeCount = vodInfo.likeCount;
        this.vodInfo.shareCount = vodInfo.shareCount;
    }

    /**
     * Back at frame 0, which setYesFavourite requires before it will play again.
     */
    private void resetLikeAnimation() {
        binding.animationView.cancelAnimation();
        binding.animationView.setProgress(0F);
    }

    private void setYesFavourite(Boolean isTouched) {
        // Plays only for an event-driven change on a visible view still at frame 0. Otherwise it
        // jumps to the last frame, so a rebind or an off-screen card shows the liked state without
        // animating, and a second event does not replay it.
        if (isTouched && binding.animationView.isShown() && binding.animationView.getProgress() == 0F) {
            binding.animationView.playAnimation();
        } else {
            binding.animationView.cancelAnimation();
            binding.animationView.setProgress(1F);
        }
    }

    private String getVerseChapter() {
        // With no item bound this returns an empty string instead of null.
        if (vodInfo == null) {
            return "";
        }
        return vodInfo.reference;
    }

    private String getVerseText() {
        if (vodInfo == null) {
            return "";
        }
        return vodInfo.verse;
    }

    private GlideUrl loadImage(VodInfo vodInfo) {
        // The request is built by VodManager from the item's image field, and Glide keys its disk
        // cache on the returned GlideUrl.
        return VodManager.getInstance().buildImageRequest(vodInfo.image);
    }
}

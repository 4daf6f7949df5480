/*
 * Displays one day's devotion as a card with an image, a title, text and like and share counts,
 * and handles liking, sharing and opening its detail screen. setDod first looks in a cache shared
 * by every card, keyed by date, and on a miss loads the devotion on an io thread, binding and
 * caching it on the main thread; either path then fetches fresh counts. Like and share clicks
 * change the model and post events on the default EventBus. Every attached card receives those
 * events and updates itself when the event is about its own item, which keeps counts and the like
 * animation in step across cards.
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

import app.achievement.FaithAchievementManager;
import app.dalneza.DalneZa;
import app.binding.DailyItemBinding;
import events.CountChangedEvent;
import events.LikeChangedEvent;
import app.reading.ui.RandomFlags;
import app.network2.CommonResponse;
import app.resources.AttrIds;
import app.resources.DrawableIds;
import resources.RawIds;
import app.resources.StringResources;
import app.rxutil.RxTransformers;
import app.share.ShareDialog;
import shape.ViewStyler;
import com.selravel.network.bean.ResponseSubscriber;
import com.minovex.library.common.network.rx.subscriber.EmptySubscriber;
import theme2.ThemeHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.minovex.common.analyze.AnalyzeHelper;
import com.minovex.library.base.DateUtil;
import com.minovex.library.base.StringUtil;
import com.selravel.bean.vodmanage.DodManager;
import com.selravel.detail.view.activity.DetailActivity;
import com.selravel.home.model.BreadBean;
import com.selravel.home.model.DodInfo;
import com.selravel.utils.AppUtil;
import com.selravel.utils.CompactNumberUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import com.bumptech.glide.request.target.Target;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;

public class DodItemView extends ConstraintLayout {
    // Loaded devotions, keyed by date
    private static final HashMap<String, DodInfo> dodCache = new HashMap<>();

    private DailyItemBinding binding;
    /**
     * The model currently shown; it stays null until the first load completes and guards the click
     * handlers.
     */
    private DodInfo dodInfo;
    /**
     * RxJava 1 handle for the count fetch; it is replaced on each fetch and released on detach.
     */
    private Subscription subscription;
    /**
     * RxJava 2 handle for the devotion load; it is disposed before each new setDod and on detach.
     */
    private Disposable loadDisposable;
    /**
     * Date of the requested devotion, used both as the cache key and as the key for favourite
     * records.
     */
    private String dateKey;

    public DodItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DodItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Moves the animation to its liked end frame or back to its start frame, then copies the liked
     * flag onto the current model; when both are the same object, as in setDod, the copy changes
     * nothing.
     */
    private void updateLikeState(DodInfo dailyInfo, Boolean withAnimation) {
        if (null == dailyInfo) {
            return;
        }
        if (dailyInfo.iLiked) {
            setYesFavourite(withAnimation);
        } else {
            resetLike();
        }
        dodInfo.iLiked = dailyInfo.iLiked;
    }

    private void bindDodInfo(final DodInfo vodItem) {
        String title = DateUtil.formatDateLabel(getContext(), dateKey);
        // When the formatter labels the date as today, a fixed heading replaces that label.
        if (title.equals(getContext().getString(StringResources.today))) title = "Devotion of Today";
        binding.dailyTitle.setText(title);
        // The text overlay stays hidden unless the image fails to load.
        binding.dailyInfo.setVisibility(View.GONE);
        Glide.with(getContext())
                .load(DodManager.getInstance().getImageRequest(vodItem.image))
                .error(RandomFlags.useFirstVodBackground ? DrawableIds.bg_vod_default_1 : DrawableIds.bg_vod_default_2)
                .placeholder(ViewStyler.getDrawable(getContext(), DrawableIds.icon_loading))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> j, boolean b) {
                        // When the image fails, the overlay shows the quote or inspiration and the
                        // reference instead; returning false lets Glide still show the error
                        // drawable.
                        binding.dailyInfo.setDodInfo(dodInfo);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> j, DataSource dataSource, boolean b) {
                        return false;
                    }
                })
                .centerCrop()
                .into(binding.dailyImg);

        binding.contentTitleTv.setText(vodItem.title);
        binding.likeTv.setText(CompactNumberUtil.formatCount(vodItem.likeCount));
        binding.shareTv.setText(CompactNumberUtil.formatCount(vodItem.shareCount));
        // Double line breaks become a newline before HTML is stripped, so paragraph breaks
        // survive; for example "A<br><br>B" becomes "A\nB" before stripping.
        binding.contentTv.setText(StringUtil.stripHtml(vodItem.inspiration.replace("<br><br>", "\n")));

        // Listeners are set on every bind and replace the earlier ones, so rebinding does not
        // stack handlers.
        binding.likeAreaView.setOnClickListener(view -> onLikeClick(view));
        binding.shareAreaView.setOnClickListener(view -> onShareClick(view));
        binding.getRoot().setOnClickListener(view -> onContentClick(view));
    }

    private void initView() {
        binding = DailyItemBinding.inflate(LayoutInflater.from(getContext()), this);
        ThemeHelper.getInstance().tintBackground(this, AttrIds.commonChildBackgroundWhite, true);
        Glide.with(getContext())
                .load(DrawableIds.icon_share_with_shadow)
                .into(binding.shareImg);
        binding.animationView.setAnimation(RawIds.like);
        binding.readFullThoughtsTv.setText(getContext().getString(StringResources.read_detail));
        ViewStyler.applyTextStyle(binding.readFullThoughtsTv);
    }

    private void setYesFavourite(Boolean useAnim) {
        // The animation plays only when requested, when the view is on screen and when it sits at
        // its first frame; otherwise it jumps to the last frame, so a card that is already liked
        // does not replay it.
        if (useAnim && binding.animationView.isShown() && binding.animationView.getProgress() == 0) {
            binding.animationView.playAnimation();
        } else {
            binding.animationView.cancelAnimation();
            binding.animationView.setProgress(1f);
        }
    }

    public void setDod(DodInfo dodInfo) {
        // Null input is ignored and keeps the current content.
        if (dodInfo == null) return;
        // A pending load is disposed first, so a slow result for an earlier date cannot overwrite
        // this one; dateKey is set before either path reads it.
        AppUtil.disposeQuietly(loadDisposable);
        dateKey = dodInfo.date;
        this.dodInfo = dodCache.get(dateKey);
        if (null != this.dodInfo) {
            // On a cache hit the shared cached object is bound directly, without animation.
            updateLikeState(this.dodInfo, false);
            bindDodInfo(this.dodInfo);

            loadBreadInfo(this.dodInfo);
            return;
        }

        // On a miss, fetchDod runs on the io scheduler and onDodFetched runs on the main thread;
        // errors are only printed.
        loadDisposable = io.reactivex.Observable.create(this::fetchDod)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onDodFetched, Throwable::printStackTrace);
    }

    private void fetchDod(io.reactivex.ObservableEmitter<DodInfo> ob) throws Exception {
        // dateKey is read from the field when this runs on the io thread; RxJava 2 rejects null
        // items, so a null result goes to the error handler and not to onDodFetched.
        ob.onNext(DodManager.getInstance().getDod(getContext(), dateKey));
        ob.onComplete();
    }

    private void onDodFetched(DodInfo dodInfo) throws Exception {
        if (null != dodInfo) {
            this.dodInfo = dodInfo;
            // The fetched object is cached, so later cards for the same date share this instance
            // and any changes made to it.
            dodCache.put(dateKey, dodInfo);
            updateLikeState(this.dodInfo, false);
            bindDodInfo(this.dodInfo);
            loadBreadInfo(this.dodInfo);
        }
    }

    /* ================================== Interaction related ===============================*/

    private void onLikeClick(View view) {
        if (dodInfo == null) {
            return;
        }
        // A true result from deleteFavouriteRecord is taken to mean the day was liked, so this
        // branch unlikes; otherwise the click likes.
        if (DodManager.getInstance().deleteFavouriteRecord(dateKey)) {
            dodInfo.likeCount -= 1;
            dodInfo.iLiked = false;
            DodManager.getInstance().removeFavourite(dateKey);
            // Counts change locally and are then broadcast; this card also receives the
            // CountChangedEvent, and updateCount clamps and shows the new values.
            EventBus.getDefault().post(new LikeChangedEvent(dodInfo));
            EventBus.getDefault().post(new CountChangedEvent(dodInfo));
        } else {
            // Liking records an achievement, logs analytics and uploads the record in the
            // background, and the upload result is ignored.
            FaithAchievementManager.onKjvFavoriteAdded(getContext(), dodInfo.toKjvFavoriteBean());
            AnalyzeHelper.getInstance().logFavoriteAdd(dodInfo.reference, "me_dod_list");
            DalneZa.INSTANCE.uploadDailyRecord(dodInfo.date, "DOD")
                    .compose(RxTransformers.getIoTransformer())
                    .subscribe(new EmptySubscriber<>());
            dodInfo.iLiked = true;
            dodInfo.likeCount += 1;
            DodManager.getInstance().addFavourite(dateKey, this.dodInfo.locateId);
            EventBus.getDefault().post(new LikeChangedEvent(dodInfo));
            EventBus.getDefault().post(new CountChangedEvent(dodInfo));
        }
    }

    private void onShareClick(View view) {
        if (dodInfo == null) {
            return;
        }
        DalneZa.INSTANCE.uploadDailyStat(dodInfo.date, "DOD")
                .compose(RxTransformers.getIoTransformer())
                .subscribe(new EmptySubscriber<>());
        // The share count goes up before the dialog opens, whether or not the user finishes the
        // share.
        dodInfo.shareCount += 1;
        new ShareDialog(getContext(), dodInfo.getShareContentBean("me_dod_list"), binding.shareViewRl).show();
        EventBus.getDefault().post(new CountChangedEvent(dodInfo));
    }

    private void onContentClick(View view) {
        DetailActivity.startDodDetail(getContext(), dodInfo.date);
    }

    private void loadBreadInfo(DodInfo info) {
        // Counts are fetched at most once per model object; isLoadInfo is set only after a
        // successful response, so a failure allows a retry on the next bind.
        if (info.isLoadInfo) return;
        // A pending count fetch is cancelled before a new one starts.
        if (subscription != null) subscription.unsubscribe();
        subscription = DalneZa.INSTANCE.fetchBreadBean(dodInfo.date, "DOD")
                .compose(RxTransformers.getIoTransformer())
                .subscribe(new ResponseSubscriber<CommonResponse<BreadBean>>() {
                    @Override
                    public void onFailure(@NonNull Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onSuccess(@NotNull CommonResponse<BreadBean> response) {
                        BreadBean bread = response.getData();
                        // The response is applied only when it has data and a date has been set;
                        // it updates the model passed in and then broadcasts the new counts.
                        if (bread != null && !StringUtil.isEmpty(dateKey)) {
                            info.likeCount = bread.likeCount;
                            info.shareCount = bread.shareCount;
                            info.isLoadInfo = true;
                            updateLikeState(dodInfo, false);
                            EventBus.getDefault().post(new CountChangedEvent(info));
                        }
                    }
                });
    }

    private void resetLike() {
        binding.animationView.cancelAnimation();
        binding.animationView.setProgress(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The like state is reapplied without animation on reattach, because like events posted
        // while detached are not received.
        updateLikeState(dodInfo, false);
        // The check prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending network and load work is released here so results do not arrive at a detached
        // card.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        AppUtil.disposeQuietly(loadDisposable);

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /* ====================================evenbus related==================================*/

    @Subscribe
    public void updateCount(CountChangedEvent countChangeEvent) {
        // isCurrent decides whether the event is about this card's item; the event may come from
        // this card or from another one.
        if (dodInfo != null && dodInfo.isCurrent(countChangeEvent.item)) {
            long count = dodInfo.likeCount = countChangeEvent.item.likeCount;
            dodInfo.shareCount = countChangeEvent.item.shareCount;
            // A count below 1 is clamped to 1 if the model is liked and to 0 if not; for example,
            // an event with likeCount -1 on a liked item shows 1.
            if (count < 1) {
                if (dodInfo.iLiked) {
                    dodInfo.likeCount = 1;
                } else {
                    dodInfo.likeCount = 0;
                }
            }
            binding.likeTv.setText(CompactNumberUtil.formatCount(dodInfo.likeCount));
            binding.shareTv.setText(CompactNumberUtil.formatCount(dodInfo.shareCount));
        }
    }

    @Subscribe
    public void updateLike(LikeChangedEvent likeChangeEvent) {
        if (dodInfo != null && dodInfo.isCurrent(likeChangeEvent.item)) {
            // This path animates, because it reacts to a live change rather than a rebind.
            updateLikeState(dodInfo, true);
        }
    }
}

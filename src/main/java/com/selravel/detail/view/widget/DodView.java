/*
 * Renders one daily devotion item: title, inspiration, prayer, image, author, like and share
 * counts, and an amen button that can be mirrored onto an external sticky button. bindDod fills
 * the views, wires the clicks and starts three async loads: the image through Glide, server counts
 * through DalneZa, and the local amen total on an io thread whose result redraws counts, like icon
 * and amen button on the main thread. amen records the amen in the background and then opens the
 * result screen. Count and like changes also arrive as bus events; detach cancels all pending
 * work.
 */
package com.selravel.detail.view.widget;

import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.Subscribe;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.minovex.common.analyze.AnalyzeHelper;
import com.minovex.library.base.StringUtil;
import com.selravel.base.App;
import com.selravel.bean.vodmanage.DodImagePreloadManager;
import com.selravel.bean.vodmanage.DodManager;
import com.selravel.detail.AmenResult;
import com.selravel.detail.spec.DetailContent;
import com.selravel.detail.spec.DetailEntry;
import com.selravel.home.model.BreadBean;
import com.selravel.home.model.DodInfo;
import com.selravel.utils.AppUtil;
import com.selravel.utils.CompactNumberUtil;
import com.selravel.utils.DimenUtils;
import com.selravel.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import app.achievement.FaithAchievementManager;
import app.amen.AmenInfoBiz;
import amen.result.AmenResultNavigator;
import app.dalneza.DalneZa;
import app.binding.DodContentBinding;
import eventbus.core.EventBusHelper;
import login2.StringPairEvent;
import app.config.AbTestHelper;
import app.config.LanguageUtils;
import app.detail.DetailHostSpec;
import detail.type.DetailTypes;
import events.CountChangedEvent;
import events.LikeChangedEvent;
import logging2.Logger2;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import com.bumptech.glide.request.target.CustomTarget;
import com.jakewharton.rxbinding.view.RxView;
import com.bumptech.glide.load.model.GlideUrl;
import remind.ReminderHelper;
import app.remind.ThemeManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.resources.AttrIds;
import app.resources.DimenRes2;
import app.resources.DrawableIds;
import app.resources.RawRes2;
import app.resources.StringResources;
import app.network2.CommonResponse;
import app.rxutil.RxTransformers;
import shape.ViewStyler;
import com.minovex.library.common.network.rx.subscriber.EmptySubscriber;
import com.selravel.network.bean.ResponseSubscriber;
import com.selravel.detail.text.select.OnSelectListener;
import com.selravel.detail.text.select.SelectableTextHelper;
import theme2.ThemeHelper;

import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import rx.Subscription;

/**
 * This view shows daily devotion content with like, share and amen controls. It listens on the
 * event bus only while attached, ignores its events until bindDod is given a non-null item, and
 * expects that item before any click.
 */
public class DodView extends ConstraintLayout {
    private DodContentBinding binding;
    /**
     * Set by bindDod even for a null item; chooses the analytics screen in amen and is passed on
     * to sharing, the result screen and StringPairEvent.
     */
    private String source = "";
    private DodInfo dodInfo;
    /**
     * Total amen count, written on the io thread by loadAmenCount and recordAmen and read on the
     * main thread by updateAmenButton after the emission.
     */
    private int finishedPrayerCount;
    private final ThemeHelper colorHelper = ThemeHelper.getInstance();
    /**
     * Non-null and not disposed while an amen is being recorded; amen uses this to reject repeat
     * taps.
     */
    private Disposable amenSubscription;
    /**
     * Replaced on each refreshDodInfo, so only the latest count reload delivers.
     */
    private Disposable contentSubscription;
    /**
     * RxJava 1 subscription for the server counts fetch; unsubscribed before a new fetch and on
     * detach.
     */
    private Subscription breadSubscription;
    /**
     * Kept so a rebind can clear the previous Glide request before starting a new one.
     */
    private CustomTarget<Drawable> imageTarget;
    private boolean isAmen; // 是否已 Amen 某一条 Topic
    /**
     * The button shows as finished, and amen is refused, only when isAmen is true and this flag is
     * false.
     */
    private boolean amenChecked;
    // 常驻底部 sticky amen 按钮的引用；null 表示走内置按钮。
    @Nullable
    private TextView stickyButton;

    public DodView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DodView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DodContentBinding.inflate(inflater, this);
        Glide.with(this).load(DrawableIds.icon_share_with_shadow)
                .into(binding.shareImg);
        adjustTextSizes(context);
    }

    public void adjustTextSizes(Context context) {
        // Runs only for a font scale above 1 outside Portuguese. Sizes are set in pixels from
        // fixed dimensions, so the system font scale is not applied on top of them.
        if (DimenUtils.getFontScale(context) > 1f && !LanguageUtils.isPortuguese()) {
            Resources resources = context.getResources();
            float textSize = resources.getDimension(DimenRes2.qb_px_23);
            float textSizeTitle = resources.getDimension(DimenRes2.qb_px_24);
            binding.userName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(DimenRes2.qb_px_16));

            binding.detailTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeTitle);
            binding.detailContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            ((ViewGroup.MarginLayoutParams) binding.prayerTitle.getLayoutParams()).topMargin =
                    (int) resources.getDimension(DimenRes2.qb_px_30);
            binding.prayerTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeTitle);
            binding.prayerContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    /**
     * 重新读取 amen 次数，并刷新计数、点赞图标和 amen 按钮
     */
    private void refreshDodInfo() {
        // Disposing the previous load first means that with overlapping refreshes only the last
        // one updates the views.
        AppUtil.disposeQuietly(contentSubscription);
        contentSubscription = Observable.create(this::loadAmenCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onContentRefreshed(result), Throwable::printStackTrace);
    }

    /**
     * 点击 amen：在后台记录 amen，完成后打开结果页
     */
    public void amen() {
        // 不重复提交
        if (amenSubscription != null && !amenSubscription.isDisposed()) {
            return;
        }

        // 1. 判断 isAmen
        amenChecked = DetailHostSpec.findSpec(this).isEnabledForHome();
        if (isAmen && !amenChecked) {
            Logger2.info("DodView", "finishDod: already amen");
            return;
        }
        // Set optimistically before the background work; the error handler restores false so a
        // failed record can be retried.
        isAmen = true;

        FaithAchievementManager.onDateChanged(getContext(), dodInfo.date);
        final boolean isStickyMode = stickyButton != null;
        String place = isStickyMode ? "sticky" : "inline";
        String screen;
        // An inline button with a devotion-detail source logs me_dod_scr; sticky mode or any other
        // source logs dod_scr.
        if (!isStickyMode && DetailTypes.isDodDetail(source)) {
            screen = "me_dod_scr";
        } else {
            screen = "dod_scr";
        }
        AnalyzeHelper.getInstance().logAmenButton(screen, dodInfo.id, false, place);
        ReminderHelper.refresh();

        // 2. 后台记录 amen，同时判断是否第一个 amen
        AppUtil.disposeQuietly(amenSubscription);
        // recordAmen runs on an io thread, then onAmenRecorded runs on the main thread with the
        // two first-amen flags.
        amenSubscription = Observable.create(this::recordAmen)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(results -> onAmenRecorded(results), e -> {
                    e.printStackTrace();
                    isAmen = false;
                });

    }

    private DetailEntry getDetailEntry() {
        return DetailHostSpec.findSpec(this).getEntry();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bindDod(final Activity activity, final DodInfo dodInfo, String source,
            boolean isHot) {
        // With a null item nothing else is bound, so any previously bound content and item stay in
        // place.
        this.source = source;
        if (dodInfo == null) {
            return;
        }

        this.dodInfo = dodInfo;
        // The item's own isAmen seeds the flag, and amenChecked is derived from it through the
        // host spec.
        isAmen = dodInfo.isAmen;
        amenChecked = DetailHostSpec.findSpec(this).isAmenEnabled(isAmen);
        // If the A/B config is not ready, amenChecked is recomputed once it is: the callback
        // reaches the view only through a weak reference, hops to the UI thread with post, and
        // does nothing if the view was collected or is detached by then.
        if (!AbTestHelper.getInstance().isInitialized()) {
            final WeakReference<DodView> ref = new WeakReference<>(this);
            AbTestHelper.getInstance().runWhenReady(() -> {
                DodView self = ref.get();
                if (self != null) self.post(() -> {
                    DodView current = ref.get();
                    if (current != null && current.isAttachedToWindow()) {
                        current.amenChecked = DetailHostSpec.findSpec(current).isAmenEnabled(current.isAmen);
                        current.updateAmenButton();
                    }
                });
            });
        }

        binding.animationViewLike.setAnimation(RawRes2.like);
        // String.valueOf shows a null title as the text "null" instead of throwing.
        binding.detailTitle.setText(String.valueOf(this.dodInfo.title));

        // Double breaks become a newline before the remaining HTML is stripped.
        binding.detailContent
                .setText(StringUtil.stripHtml(this.dodInfo.inspiration.replace("<br><br>", "\n")));
        // The image click opens sharing without uploading the stat or raising the share count,
        // unlike the two share buttons below; both like views toggle the like.
        binding.verseImg.setOnClickListener(v -> onShareIconClick(v));
        binding.likeTv.setOnClickListener(v -> onLikeCountClick(v));
        binding.animationViewLike.setOnClickListener(v -> onLikeIconClick(v));
        binding.tvAmenDevotion.setOnClickListener(v -> onAmenButtonClick(v));
        // throttleFirst keeps only the first click in each 500 ms window, so a double tap shares
        // and counts once.
        RxView.clicks(binding.shareTv).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::shareDod);

        RxView.clicks(binding.shareImg).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::shareDodPicture);

        loadImage();
        bindAuthor();
        setupCopyOnLongPress();
        loadBread();

        setPrayerContent(this.dodInfo);
        refreshDodInfo();
        applyTheme();
    }

    private void setupCopyOnLongPress() {
        // Long-press selection on the inspiration text; only the copy callback acts, showing a
        // short toast.
        new SelectableTextHelper.Builder(binding.detailContent).setSelectedColor(Color.parseColor("#afe1f4"))
                .setCursorSize(20f).setCursorHandleColor(Color.parseColor("#0d7aff")).build()
                .setSelectListener(new OnSelectListener() {
                    @Override
                    public void onTextCopied(CharSequence content) {
                        ToastUtil.showShortResourceAlt(StringResources.content_copied);
                    }

                    @Override
                    public void onTextSelected(CharSequence content) {
                    }
                });
    }

    private void bindAuthor() {
        // Without an author nothing changes. The avatar loads with the application context rather
        // than this view, and an empty name keeps the current name text.
        if (dodInfo.author != null) {
            Glide.with(App.appContext).load(dodInfo.author.avatar)
                    .placeholder(DrawableIds.ic_default_avatar).error(DrawableIds.ic_default_avatar)
                    .transform(new CircleCrop()).into(binding.mAvatarImg);
            if (!TextUtils.isEmpty(dodInfo.author.name)) {
                binding.userName.setText(dodInfo.author.name);
            }
        }
    }

    private void loadBread() {
        // isLoadInfo is set after a successful fetch, so later binds of the same item object skip
        // the request.
        if (dodInfo.isLoadInfo)
            return;

        if (breadSubscription != null) {
            breadSubscription.unsubscribe();
        }
        Logger2.debug("DodView", "getAmenBread ----- " + (breadSubscription != null));
        breadSubscription = DalneZa.INSTANCE.fetchBreadBean(dodInfo.date, "DOD")
                .compose(RxTransformers.getIoTransformer())
                .subscribe(new ResponseSubscriber<CommonResponse<BreadBean>>() {
                    @Override
                    public void onFailure(@NotNull Throwable ex) {
                        ex.printStackTrace();
                    }

                    @Override
                    public void onSuccess(@NotNull CommonResponse<BreadBean> response) {
                        BreadBean bread = response.getData();
                        if (bread != null) {
                            // A response for an item with an empty date is dropped without
                            // touching the counts.
                            if (StringUtil.isEmpty(dodInfo.date)) {
                                return;
                            }

                            // Server counts overwrite the item's fields; updateCounts then clamps
                            // and shows them.
                            dodInfo.likeCount = bread.likeCount;
                            dodInfo.shareCount = bread.shareCount;
                            dodInfo.isLoadInfo = true;
                            updateCounts(dodInfo);
                        }
                    }
                });
    }

    /**
     * Uploads the share stat and ignores its result, raises the local share count, posts
     * CountChangedEvent so subscribers such as updateCount can redraw the count, then opens
     * sharing.
     */
    private void shareDod(Void aVoid) {
        DalneZa.INSTANCE.uploadDailyStat(dodInfo.date, "DOD")
                .compose(RxTransformers.getIoTransformer())
                .subscribe(new EmptySubscriber<>());

        dodInfo.shareCount += 1;

        EventBusHelper.getBus().post(new CountChangedEvent(dodInfo));
        openShare();
    }

    /**
     * Same steps as shareDod, triggered from the picture share icon.
     */
    private void shareDodPicture(Void aVoid) {
        DalneZa.INSTANCE.uploadDailyStat(dodInfo.date, "DOD")
                .compose(RxTransformers.getIoTransformer())
                .subscribe(new EmptySubscriber<>());
        dodInfo.shareCount += 1;
        EventBusHelper.getBus().post(new CountChangedEvent(dodInfo));
        openShare();
    }

    /**
     * Both prayer views are made visible on every bind, and the prayer text gets the same newline
     * and HTML handling as the inspiration.
     */
    private void setPrayerContent(DodInfo dodInfo) {
        binding.prayerTitle.setText(getContext().getString(StringResources.prayer));
        binding.prayerTitle.setVisibility(VISIBLE);

        binding.prayerContent
                .setText(StringUtil.stripHtml(dodInfo.prayer.replace("<br><br>", "\n")));
        binding.prayerContent.setVisibility(VISIBLE);
    }

    private void loadImage() {
        // Any earlier target is cleared first so that an older request no longer delivers into
        // verseImg.
        GlideUrl imageRequest = DodManager.getInstance().getImageRequest(dodInfo.image);
        if (imageTarget != null) {
            Glide.with(getContext()).clear(imageTarget);
        }
        imageTarget = Glide.with(getContext()).load(imageRequest)
                .error(dodInfo.getErrorImg())
                .placeholder(ViewStyler.getDrawable(getContext(), DrawableIds.icon_loading))
                .centerCrop()
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        binding.verseImg.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable errorDrawable) {
                        // Glide passes the placeholder here; it is shown and dailyInfo hidden
                        // until the outcome is known.
                        binding.verseImg.setImageDrawable(errorDrawable);
                        binding.dailyInfo.setVisibility(GONE);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable placeholder) {
                        // On failure Glide passes the error drawable from dodInfo.getErrorImg();
                        // the failure is logged as "jigsaw" and dailyInfo is handed the item.
                        binding.verseImg.setImageDrawable(placeholder);
                        AnalyzeHelper.getInstance().logImageLoad("dod_pic",
                                "jigsaw", AppUtil.getNetworkStatus(getContext()));
                        binding.dailyInfo.setDodInfo(dodInfo);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource,
                            @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                        // On success the load is logged as "normal" and DodImagePreloadManager's
                        // preload is started.
                        binding.verseImg.setImageDrawable(resource);
                        AnalyzeHelper.getInstance().logImageLoad("dod_pic",
                                "normal", AppUtil.getNetworkStatus(getContext()));
                        DodImagePreloadManager.preloadVodImages(getContext());
                    }
                });
    }

    /**
     * Each of the two reports fires at most once per view instance: its flag starts true, is
     * cleared when logged, and nothing sets it again.
     */
    public void reportVisibility() {
        reportPrayerVisible();
        reportContentEndVisible();
    }

    /**
     * Finished state when isAmen is true and amenChecked false: the label shows the total amen
     * count, with the singular string for exactly 1 and otherwise the plural with the number, e.g.
     * 3 gives the plural string with "3", and the button is disabled and shrunk. Otherwise the
     * default label is enabled at the larger size. Night mode dims only the finished label. The
     * result is mirrored onto the sticky button.
     */
    private void updateAmenButton() {
        binding.tvAmenDevotion.setText(StringResources.amen);
        if (isAmen && !amenChecked) {
            if (finishedPrayerCount == 1) {
                binding.tvAmenDevotion
                        .setText(getContext().getString(StringResources.you_have_finished_1_prayer));
            } else {
                binding.tvAmenDevotion.setText(getContext()
                        .getString(StringResources.you_have_finished_prayers, "" + finishedPrayerCount));
            }
            disableAmenButton();
        } else {
            binding.tvAmenDevotion.setEnabled(true);
            binding.tvAmenDevotion.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(DimenRes2.qb_px_22));
        }

        if (ThemeManager.getInstance().isNightMode()) {
            if (isAmen && !amenChecked) {
                binding.tvAmenDevotion.setTextColor(
                        colorHelper.getColor(AttrIds.commonTextAntiWhite3));
            } else {
                binding.tvAmenDevotion.setTextColor(
                        colorHelper.getColor(AttrIds.commonTextAntiWhite1));
            }
        } else {
            binding.tvAmenDevotion
                    .setTextColor(colorHelper.getColor(AttrIds.commonTextAntiWhite1));
        }
        syncStickyButton();
    }

    /**
     * Not liked resets the animation to frame 0. Liked with showAnimation plays it only when the
     * view and its ancestors are visible and progress is 0, so a filled heart does not replay;
     * otherwise it jumps to the end frame.
     */
    private void updateLikeIcon(DodInfo dodInfo, boolean showAnimation) {
        if (dodInfo == null) {
            return;
        }

        if (!dodInfo.iLiked) {
            binding.animationViewLike.cancelAnimation();
            binding.animationViewLike.setProgress(0);
            return;
        }

        if (showAnimation && binding.animationViewLike.isShown()) {
            // show animation
            if (binding.animationViewLike.getProgress() == 0)
                binding.animationViewLike.playAnimation();
        } else {
            binding.animationViewLike.cancelAnimation();
            binding.animationViewLike.setProgress(1);
        }
    }

    private void disableAmenButton() {
        binding.tvAmenDevotion.setEnabled(false);
        binding.tvAmenDevotion.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(DimenRes2.qb_px_18));
        syncStickyButton();
    }

    private void applyTheme() {
        // Reads the current theme attributes on each bind for the header gradient, text tints,
        // amen style and image alpha.
        colorHelper.setBackgroundGradientColors(binding.headOperateCl, new int[] {
                colorHelper.getColor(AttrIds.dailyHeaderGradientTop),
                colorHelper.getColor(AttrIds.dailyHeaderGradientBottom) });
        // devotionDetail
        colorHelper.tintTexts(new TextView[] { binding.detailTitle, binding.detailContent,
                        binding.prayerTitle, binding.prayerContent },
                AttrIds.commonTextTitle, true);
        colorHelper.tintTexts(new TextView[] { binding.shareTv, binding.likeTv },
                AttrIds.commonTextAntiWhite1, true);

        colorHelper.tintText(binding.userName, AttrIds.commonTextInstructionDark, true);
        ViewStyler.applyAmenStyle(binding.tvAmenDevotion);
        binding.shareImg
                .setAlpha(colorHelper.resolveFloat(getContext(), AttrIds.imageAlpha));
        binding.animationViewLike.setAlpha(colorHelper
                .resolveFloat(getContext(), AttrIds.imageAlpha));
    }

    private void loadAmenCount(ObservableEmitter<Boolean> emitter) throws Exception {
        // The count reaches the UI through this field, not through the emitted value.
        finishedPrayerCount = AmenInfoBiz.getTotalAmenCount();
        emitter.onNext(Boolean.TRUE); // not use
        emitter.onComplete();
    }

    private void recordAmen(ObservableEmitter<boolean[]> emitter) throws Exception {
        // Both checks read stored amens before this one is recorded, so they describe the state
        // before the tap; e.g. no amen yet on this date gives {true, true}.
        boolean firstAmen = !AmenInfoBiz.hasAmenOnDateForType(dodInfo.date, "dod_amen");
        boolean firstAmenOnThisTopic = !AmenInfoBiz.hasAnyAmenOnDate(dodInfo.date);
        AmenInfoBiz.recordAmenWithLocate(dodInfo.date, "dod_amen", dodInfo.locateId);
        finishedPrayerCount = AmenInfoBiz.getTotalAmenCount();
        emitter.onNext(new boolean[]{firstAmen, firstAmenOnThisTopic});
        emitter.onComplete();
    }

    /**
     *
     * @param trackingFirstAmens
     *              trackingFirstAmens[0] 当天是否第一次 amen DOD
     *              trackingFirstAmens[1] 是否是当天第一个 amen
     */
    private void onAmenRecorded(boolean[] trackingFirstAmens) throws Exception {
        // finishedPrayerCount already includes this amen, so a finished label shows the new total.
        updateAmenButton();
        // 在完成跳转前，先更新
        EventBusHelper.post(new StringPairEvent(source, dodInfo.date));
        // amenChecked here is the value read from the host spec when the button was tapped.
        AmenResult amenResult = new AmenResult(source, false, dodInfo.date,
                getDetailEntry(), amenChecked, trackingFirstAmens[0], trackingFirstAmens[1]);
        AmenResultNavigator.openAmenResult(getContext(), amenResult);
    }

    private void onContentRefreshed(Object result) throws Exception {
        updateCounts(dodInfo);
        updateLikeIcon(dodInfo, false);
        updateAmenButton();
    }

    private void onShareIconClick(View view) {
        openShare();
    }

    private void onLikeCountClick(View view) {
        toggleLike();
    }

    private void onLikeIconClick(View view) {
        toggleLike();
    }

    private void onAmenButtonClick(View view) {
        amen();
    }

    /**
     * getLocalVisibleRect is true when any part of prayerTitleLine is visible; visibleRect only
     * serves as scratch space.
     */
    public void reportPrayerVisible() {
        if (prayerReported && dodInfo != null
                && binding.prayerTitleLine.getLocalVisibleRect(visibleRect)) {
            prayerReported = false;
            AnalyzeHelper.getInstance().logBibleVerseOnce("dod_scr",
                    dodInfo.id, false,
                    "prayer");
        }
    }

    public void reportContentEndVisible() {
        if (contentEndReported && dodInfo != null
                && binding.controlFloatVisibility.getLocalVisibleRect(visibleRect)) {
            contentEndReported = false;
            AnalyzeHelper.getInstance().logBibleVerseOnce("dod_scr", dodInfo.id, false,
                    "content_end");
        }
    }

    Rect visibleRect = new Rect();
    /**
     * True means not yet reported.
     */
    boolean prayerReported = true;
    boolean contentEndReported = true;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Guarded because EventBus refuses to register the same subscriber twice.
        if (!EventBusHelper.getBus().isRegistered(this)) {
            EventBusHelper.getBus().register(this);
        }

        // Redraws from the bound item on each attach so changes made while detached show; both
        // calls return early when nothing is bound.
        updateCounts(dodInfo);
        updateLikeIcon(dodInfo, false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling amenSubscription here means a record still in flight at detach never reaches
        // onAmenRecorded or opens the result screen.
        if (breadSubscription != null && !breadSubscription.isUnsubscribed()) {
            breadSubscription.unsubscribe();
        }
        AppUtil.disposeQuietly(contentSubscription);
        AppUtil.disposeQuietly(amenSubscription);
        if (EventBusHelper.getBus().isRegistered(this)) {
            EventBusHelper.getBus().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StringPairEvent event) {
        // The refresh is skipped before an item is bound and for a typeDevotion event on this
        // item's date; every other event reloads the counts.
        if (dodInfo == null || "typeDevotion".equals(event.key) && dodInfo.date.equals(event.value)){
            return;
        }
        refreshDodInfo();
    }


    /**
     * A like count below 1 is made to match the liked flag: likeCount 0 with iLiked true becomes
     * 1, and -2 with iLiked false becomes 0. The values are then copied into the bound item, which
     * changes nothing when the argument is that same item.
     */
    private void updateCounts(DodInfo dodInfo) {
        if (dodInfo == null) {
            return;
        }

        if (dodInfo.likeCount < 1) {
            if (dodInfo.iLiked) {
                dodInfo.likeCount = 1;
            } else {
                dodInfo.likeCount = 0;
            }
        }

        binding.likeTv.setText(CompactNumberUtil.formatCount(dodInfo.likeCount));
        binding.shareTv.setText(CompactNumberUtil.formatCount(dodInfo.shareCount));

        this.dodInfo.likeCount = dodInfo.likeCount;
        this.dodInfo.shareCount = dodInfo.shareCount;
        this.dodInfo.iLiked = dodInfo.iLiked;
    }

    public void openShare() {
        DodManager.getInstance().shareDodView(getContext(), dodInfo, source, binding.shareViewCl);
    }

    /**
     * Unliking only removes the local favourite and flips the flag; liking also logs analytics,
     * notifies the achievement manager, uploads the daily record and stores the favourite. Neither
     * branch redraws the icon or count itself.
     */
    private void toggleLike() {
        if (dodInfo.iLiked) {
            DodManager.getInstance().removeFavourite(dodInfo.date);
            dodInfo.like(false);
        } else {
            // log event
            AnalyzeHelper.getInstance().logFavoriteAdd(dodInfo.reference,
                    getDetailEntry().spec(DetailContent.DOD).getLikeSource());
            FaithAchievementManager.onKjvFavoriteAdded(getContext(), dodInfo.toKjvFavoriteBean());
            DalneZa.INSTANCE.uploadDailyRecord(dodInfo.date, "DOD")
                    .compose(RxTransformers.getIoTransformer())
                    .subscribe(new EmptySubscriber<>());
            DodManager.getInstance().addFavourite(dodInfo.date, dodInfo.locateId);
            dodInfo.like(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCount(CountChangedEvent event) {
        // Events before an item is bound and for other items are ignored. Counts are taken from
        // the event and then clamped by updateCounts.
        if (dodInfo != null && dodInfo.isCurrent(event.item)) {
            dodInfo.likeCount = event.item.likeCount;
            dodInfo.shareCount = event.item.shareCount;
            updateCounts(dodInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLike(LikeChangedEvent event) {
        // Only the liked flag is copied, and showAnimation is true, so a like made elsewhere plays
        // the animation when visible.
        if (dodInfo != null && dodInfo.isCurrent(event.item)) {
            dodInfo.iLiked = event.item.iLiked;
            updateLikeIcon(dodInfo, true);
        }
    }

    /**
     * 把外部的底部 amen 按钮登记为 sticky 模式：原本的内置按钮会被藏起，
     * 点击转发到 amen()；文字 / enabled 状态从内置按钮镜像过来。
     */
    public void setStickyButton(@Nullable TextView button) {
        this.stickyButton = button;
        // Passing null only clears the reference; an inline button hidden by an earlier sticky
        // button stays hidden.
        if (button == null) return;
        binding.tvAmenDevotion.setVisibility(GONE);
        button.setVisibility(VISIBLE);
        button.setOnClickListener(this::onStickyButtonClick);
        ViewStyler.applyAmenStyle(button);
        syncStickyButton();
    }

    private void onStickyButtonClick(View v) {
        amen();
    }

    /** 把内置 amen 按钮的文字 / enabled / 样式镜像到 sticky 按钮 */
    private void syncStickyButton() {
        if (stickyButton == null) return;
        // Text, enabled state and colours are mirrored, but the size is always the smaller
        // dimension, while the inline button switches between two sizes.
        stickyButton.setText(binding.tvAmenDevotion.getText());
        stickyButton.setEnabled(binding.tvAmenDevotion.isEnabled());
        stickyButton.setTextColor(binding.tvAmenDevotion.getTextColors());
        stickyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(DimenRes2.qb_px_18));
    }
}

/*
 * A FrameLayout widget that shows one day's verse-of-the-day entry: a header with a morning or
 * night title and an animated icon, the verse, the thoughts and prayer texts, an image loaded with
 * Glide, like and share counts, and an Amen button that records a prayer. The hour 20:00 splits
 * every morning/night decision, from the title and icon to the Amen type and the analytics labels.
 * The constructors only inflate and look up views; bind must then be called with a non-null entry
 * to fill them, start the image load and, once per entry, fetch fresh counts. onAttachedToWindow
 * and onDetachedFromWindow start and stop the header animator, the countdown ticker, the event-bus
 * registration and the pending request. Counts are redrawn when a RefreshEvent arrives, and both
 * the network callback and the Amen click post one.
 */
package com.selravel.detail.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.minovex.analytics.core.Analytics;
import amen.AmenStore;
import app.amen.AmenInfoBiz;
import app.core.AppLogger;
import com.minovex.library.base.DateUtils;
import com.minovex.library.base.DensityUtil;
import com.minovex.library.base.HtmlUtil;
import com.minovex.library.base.ScreenUtils;
import com.minovex.library.base.TypefaceUtils;
import com.minovex.library.base.MainHandler;
import com.minovex.library.base.Prefs;
import com.minovex.library.base.StringUtil;
import com.minovex.library.common.net.model.BaseResponse;
import com.minovex.library.common.network.rx.RxSchedulers;
import com.selravel.network.bean.ApiSubscriber;
import com.selravel.activity.CheckResultActivity;
import com.selravel.activity.MainActivity;
import com.selravel.activity.ShowLargeImageActivity;
import com.selravel.base.App;
import com.selravel.bean.ReadBook;
import com.selravel.velberia.model.AriHelper;
import com.selravel.detail.text.select.OnSelectListener;
import com.selravel.detail.text.select.SelectableTextHelper;
import com.selravel.event.EventBusManager;
import com.selravel.event.model.GuideAnimEvent;
import app.reading.bean.ReadBookEntry;
import login2.RefreshEvent;
import com.selravel.home.model.VodInfo;
import com.selravel.manager.AutoModeManager;
import com.selravel.manager.VodManager;
import com.selravel.network.ApiClient;
import com.selravel.utils.ToastUtils;
import com.selravel.utils.ViewUtils2;
import com.selravel.yuku.alkitab.base.S;
import com.selravel.yuku.alkitab.base.util.FontUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import kjv.bible.kingjamesbible.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps the current entry in vodInfo. Click handlers are only installed by bind, so they never run
 * before an entry exists.
 */
public class VodMainDetailView extends FrameLayout {
    private TextView verseContent;
    private TextView verseText;
    private TextView referenceText;
    private TextView referenceText2;
    /**
     * Image view for the entry. Glide loads into it, and bind makes a click on it open the
     * full-size image.
     */
    private ImageView galvoRia;
    /**
     * Loading animation. It stays visible from bind until Glide reports success or failure.
     */
    private LottieAnimationView animationView;

    private TextView likeText;
    private ImageView likeImage;
    private TextView shareText;
    private ImageView shareImage;
    /**
     * Label of the Amen button. The countdown ticker and the prayed-day count also write their
     * text here.
     */
    private TextView amenText;

    private TextView detailTitle;
    private TextView detailContent;
    private TextView verseTitle;
    /**
     * Sun or moon icon. In the daytime it spins continuously.
     */
    private ImageView flagImage;
    /**
     * Cloud image. It is shown only at night, where it drifts sideways.
     */
    private ImageView cloudImage;
    private ImageView prayerIcon;

    private TextView prayerTitle;
    private TextView prayerContent;
    private TextView prayerCopyRight;

    /**
     * Entry set by bind. updateCounts and the network callback change its counts in place.
     */
    private VodInfo vodInfo;
    /**
     * Pending getVodInfo request. It is replaced on each bind that fetches and cancelled on
     * detach.
     */
    private rx.Subscription subscription;
    /**
     * Original text colors, captured in initView. The un-prayed daytime state restores them after
     * the prayed state has set white text.
     */
    private ColorStateList amenTextColors;
    /**
     * Infinite animator last started by updateHeader, either the icon rotation or the cloud drift.
     * It is restarted on attach and cancelled on detach.
     */
    private ObjectAnimator flagAnimator;

    private RelativeLayout amenLayout;
    /**
     * Hand animation. bind hides it and a GuideAnimEvent plays it once.
     */
    private LottieAnimationView guideHandAnimation;
    private LinearLayout dailyLayout;
    private RelativeLayout flagLayout;

    /**
     * All three constructors only call initView. Nothing is shown until bind supplies an entry.
     */
    public VodMainDetailView(Context context) {
        super(context);
        initView();
    }


    public VodMainDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VodMainDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The rotation resets to 0 before restarting, so a re-attached icon begins from upright.
        if (flagAnimator != null) {
            flagImage.setRotation(0f);
            flagAnimator.start();
        }
        // The countdown resumes only before 20:00 and only when the morning Amen is already
        // recorded for this date, which matches the prayed state bind sets. Example: attaching at
        // 19:59:30 gives remainingMillis of 30000.
        if (vodInfo != null && new Date().getHours() < 20
                && AmenInfoBiz.hasAmenOnDateForType(vodInfo.date, "vod_morning_amen")) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 20);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            remainingMillis = calendar.getTimeInMillis() - Calendar.getInstance().getTimeInMillis();
            // Removing the ticker before posting keeps a single chain running. Without it, each
            // attach would add another chain, and the label would tick several times per second.
            MainHandler.remove(nightPrayerTicker);
            MainHandler.post(nightPrayerTicker);
        }
        // Redraws counts that may have changed while the view was detached. A null entry makes
        // this a no-op.
        updateCounts(vodInfo);
        // The check keeps the view from being registered on the event bus twice after repeated
        // attaches.
        if (EventBusManager.getInstance().isRegistered(this)) return;
        EventBusManager.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels an in-flight count request, so its callback cannot post after the view is gone.
        if (null != subscription && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        MainHandler.remove(nightPrayerTicker);
        if (flagAnimator != null) {
            flagAnimator.cancel();
        }
        if (!EventBusManager.getInstance().isRegistered(this)) return;
        EventBusManager.getInstance().unregister(this);
    }

    private void initView() {
        // Clearing the children first leaves exactly one inflated root inside this layout.
        this.removeAllViews();
        View root = LayoutInflater.from(getContext())
                .inflate(R.layout.view_vod_main_detail, this, false);
        addView(root);
        RelativeLayout imgContainer = ViewUtils2.findView(root, R.id.imgContainer);
        // Makes the image container a square whose side is the screen width. For example, a
        // 1080-px-wide screen gives 1080×1080.
        ViewGroup.LayoutParams params = imgContainer.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(getContext());
        params.height = ScreenUtils.getScreenWidth(getContext());
        imgContainer.setLayoutParams(params);

        flagLayout = ViewUtils2.findView(root, R.id.rl_flag);
        cloudImage = ViewUtils2.findView(root, R.id.iv_yun);
        flagImage = ViewUtils2.findView(root, R.id.iv_flag);
        galvoRia = ViewUtils2.findView(root, R.id.verseImg);
        dailyLayout = ViewUtils2.findView(root, R.id.ll_daily);

        guideHandAnimation = ViewUtils2.findView(root, R.id.vod_guide_hand);

        prayerIcon = ViewUtils2.findView(root, R.id.iv_prayer);

        amenLayout = ViewUtils2.findView(root, R.id.rl_amen);
        likeImage = ViewUtils2.findView(root, R.id.likeImg);
        likeText = ViewUtils2.findView(root, R.id.likeTv);
        shareImage = ViewUtils2.findView(root, R.id.shareImg);
        shareText = ViewUtils2.findView(root, R.id.shareTv);

        detailTitle = ViewUtils2.findView(root, R.id.detailTitle);
        detailTitle.setTypeface(TypefaceUtils.getTypeface());
        detailContent = ViewUtils2.findView(root, R.id.detailContent);
        detailContent.setTypeface(FontUtils.getContentTypeface());

        prayerTitle = ViewUtils2.findView(root, R.id.prayerTitle);
        prayerTitle.setTypeface(TypefaceUtils.getTypeface());
        prayerContent = ViewUtils2.findView(root, R.id.prayerContent);
        prayerContent.setTypeface(FontUtils.getContentTypeface());
        prayerCopyRight = ViewUtils2.findView(root, R.id.prayerCopyRight);

        verseTitle = ViewUtils2.findView(root, R.id.verseTitle);
        verseTitle.setTypeface(TypefaceUtils.getTypeface());
        verseContent = ViewUtils2.findView(root, R.id.verseContent);
        verseContent.setTypeface(FontUtils.getContentTypeface());
        verseText = ViewUtils2.findView(root, R.id.verseText);
        referenceText = ViewUtils2.findView(root, R.id.reference);
        referenceText2 = ViewUtils2.findView(root, R.id.reference2);
        amenText = ViewUtils2.findView(root, R.id.tv_amen);
        // The colors are read before any state change, while they still hold the layout's
        // defaults.
        amenTextColors = amenText.getTextColors();

        // The lookup goes through this rather than root, which works only because root was added
        // just above.
        findViewById(R.id.rl_go_bible).setOnClickListener(this::onVerseClick);

        animationView = ViewUtils2.findView(root, R.id.animation_view);


        // All three body texts take the same saved size, default 20, in sp because
        // setTextSize(float) uses scaled pixels. bind applies the size again, so a changed
        // preference shows on the next bind.
        if (verseContent != null) {
            verseContent.setTextSize(Prefs.getInt("key_save_vod_font_size", 20));
        }

        if (null != detailContent) {
            detailContent.setTextSize(Prefs.getInt("key_save_vod_font_size", 20));
        }
        if (null != prayerContent) {
            prayerContent.setTextSize(Prefs.getInt("key_save_vod_font_size", 20));
        }

        // The background is chosen by the hour at inflation only. It does not change if 20:00
        // passes while the view is alive.
        if (new Date().getHours() >= 20) {
            dailyLayout.setBackgroundColor(Color.parseColor("#E1E2EA"));
        } else {
            dailyLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * The day/night event is logged before the null check, so clicks are counted even when no
     * entry is bound.
     */
    private void onVerseClick(View _v) {
        if (new Date().getHours() >= 20) {
            Analytics.logEvent("vod_verse_click", "when", "night");
        } else {
            Analytics.logEvent("vod_verse_click", "when", "day");
        }
        if (vodInfo == null) {
            return;
        }
        Context context = getContext();
        // Only in MainActivity is the verse turned into a ReadBookEntry. Elsewhere the click has
        // no effect beyond the log.
        if (context instanceof MainActivity) {
            // The entry's ari string is parsed to an int, from which the helper reads the book id,
            // chapter and verse. The book's short name comes from the active version, and the
            // result is posted on the event bus with an empty second argument.
            int ari = AriHelper.parseAri(vodInfo.ari);
            ReadBook readBook = new ReadBook(AriHelper.getBookId(ari), AriHelper.getChapter(ari), AriHelper.getVerse(ari));
            readBook.setBookName(S.activeVersion.getBook(AriHelper.getBookId(ari)).shortName);
            EventBusManager.post(new ReadBookEntry(readBook, ""));
        }
    }

    /**
     * A null entry is ignored, and any previous entry stays shown. Otherwise the steps run in
     * order: header, texts, copy helpers, Amen state and click handler, counts, an optional count
     * fetch, and finally the image load.
     */
    public void bind(final Activity activity, VodInfo vodInfo, String from) {
        if (vodInfo == null) {
            return;
        }
        Analytics.logEventOnly("detail_vod_thoughts_show");
        this.vodInfo = vodInfo;

        // The reference is shown under the verse. The verse and reference overlays on the image
        // stay hidden unless the remote image fails to load.
        referenceText2.setVisibility(VISIBLE);
        verseText.setVisibility(GONE);
        verseText.setTypeface(TypefaceUtils.getTypeface());

        referenceText.setVisibility(GONE);
        galvoRia.setOnClickListener((clickView) -> {
            showLargeImage(clickView);
        });

        updateHeader();
        // Prefixes the reference with a double dash, so "John 3:16" becomes "-- John 3:16".
        String reference = new StringBuilder().append("-- ").append(vodInfo.reference).toString();
        referenceText2.setText(reference);
        // Each double break becomes a single <br> before the HTML is parsed.
        String strContent = vodInfo.inspiration.replace("<br><br>", "<br>");
        detailTitle.setText(getContext().getString(R.string.thoughts));
        detailContent.setText(HtmlUtil.fromHtml(strContent));
        String strPrayer = vodInfo.prayer.replace("<br><br>", "<br>");
        prayerTitle.setText(getContext().getString(R.string.prayer));
        prayerTitle.setVisibility(View.VISIBLE);
        prayerContent.setText(HtmlUtil.fromHtml(strPrayer));
        prayerContent.setVisibility(View.VISIBLE);
        prayerCopyRight.setVisibility(View.VISIBLE);
        prayerCopyRight.setText(String.format(getResources().getString(R.string.vod_copyright), DateUtils.formatNow("yyyy")));

        // Each of the three text views gets its own selectable helper with the same selection
        // color, cursor size and handle color. The listeners differ only in their analytics label:
        // verse, ins or pray. A new helper is built on every bind.
        if (verseContent != null) {
            SelectableTextHelper copyTextHelper = new SelectableTextHelper.Builder(verseContent)
                    .setSelectedColor(Color.parseColor("#afe1f4"))
                    .setCursorSize(20)
                    .setCursorHandleColor(Color.parseColor("#0d7aff"))
                    .build();
            copyTextHelper.setSelectListener(new OnSelectListener() {
                @Override
                public void onTextSelected(CharSequence copyText) {
                    Analytics.logEvent("vod_copy", "copy", "verse");
                }

                @Override
                public void onTextCopied(CharSequence copyText) {
                    ToastUtils.show("Content copied");
                    Analytics.logEvent("vod_copy_succeed", "copy", "verse");
                }
            });
        }


        if (null != detailContent) {
            SelectableTextHelper copyTextHelper = new SelectableTextHelper.Builder(detailContent)
                    .setSelectedColor(Color.parseColor("#afe1f4"))
                    .setCursorSize(20)
                    .setCursorHandleColor(Color.parseColor("#0d7aff"))
                    .build();
            copyTextHelper.setSelectListener(new OnSelectListener() {

                @Override
                public void onTextSelected(CharSequence copyText) {
                    Analytics.logEvent("vod_copy", "copy", "ins");
                }

                @Override
                public void onTextCopied(CharSequence copyText) {
                    ToastUtils.show("Content copied");
                    Analytics.logEvent("vod_copy_succeed", "copy", "ins");
                }
            });
        }
        if (null != prayerContent) {
            SelectableTextHelper copyTextHelper = new SelectableTextHelper.Builder(prayerContent)
                    .setSelectedColor(Color.parseColor("#afe1f4"))
                    .setCursorSize(20)
                    .setCursorHandleColor(Color.parseColor("#0d7aff"))
                    .build();
            copyTextHelper.setSelectListener(new OnSelectListener() {
                @Override
                public void onTextSelected(CharSequence copyText) {
                    Analytics.logEvent("vod_copy", "copy", "pray");
                }

                @Override
                public void onTextCopied(CharSequence copyText) {
                    ToastUtils.show("Content copied");
                    Analytics.logEvent("vod_copy_succeed", "copy", "pray");
                }
            });
        }
        // Before 20:00 the morning Amen decides the state; from 20:00 the night Amen does. A
        // recorded morning Amen shows the prayed style and starts a countdown to 20:00, which
        // overwrites the label every second. Example: binding at 18:30:00 gives remainingMillis of
        // 5400000.
        if (new Date().getHours() < 20) {
            if (AmenInfoBiz.hasAmenOnDateForType(this.vodInfo.date, "vod_morning_amen")) {
                amenLayout.setBackgroundResource(R.drawable.vod_amen_prayed);
                prayerIcon.setVisibility(GONE);
                amenText.setTextColor(Color.parseColor("#FFFFFF"));
                Calendar calendar = Calendar.getInstance();
                int mHour = 20;
                //set to 20:00
                calendar.set(Calendar.HOUR_OF_DAY, mHour);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                remainingMillis = calendar.getTimeInMillis() - Calendar.getInstance().getTimeInMillis();
                MainHandler.remove(nightPrayerTicker);
                MainHandler.post(nightPrayerTicker);
            } else {
                // The ticker is stopped first, so it cannot overwrite the "Amen" label restored
                // here along with the colors and icon.
                MainHandler.remove(nightPrayerTicker);
                amenText.setText("Amen");
                amenText.setTextColor(amenTextColors);
                prayerIcon.setVisibility(VISIBLE);
                amenLayout.setBackgroundResource(R.drawable.vod_amen);
            }
        } else {
            if (AmenInfoBiz.hasAmenOnDateForType(this.vodInfo.date, "vod_night_amen")) {
                amenLayout.setBackgroundResource(R.drawable.vod_amen_prayed);
                prayerIcon.setVisibility(GONE);
                amenText.setTextColor(Color.parseColor("#FFFFFF"));
                // The label counts the distinct Amen dates. Example: 1 date gives "1 day", 3 dates
                // give "3 days".
                int days = AmenInfoBiz.getAmenDates().size();
                if (days == 1) {
                    amenText.setText("You\u2019ve prayed " + days + " day");
                } else {
                    amenText.setText("You\u2019ve prayed " + days + " days");
                }
            } else {
                amenText.setText("Amen");
                amenLayout.setBackgroundResource(R.drawable.vod_amen);
            }
        }
        amenLayout.setVisibility(VISIBLE);
        prayerCopyRight.setVisibility(GONE);

        // The time is captured at bind, so the click branch follows the bind-time hour. Example: a
        // view bound at 19:50 and tapped at 20:05 still records a morning Amen.
        Date date = new Date();
        //"go to check"
        amenLayout.setOnClickListener((v) -> {
            onAmenClick(date, v);
        });
        // Applies the local-like rule and shows the counts before any network result arrives.
        updateCounts(this.vodInfo);

        // Counts are fetched once per entry object, because success sets isLoadInfo. Any earlier
        // request is cancelled first, so only the latest bind's response can land.
        if (!this.vodInfo.isLoadInfo) {
            if (null != subscription && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            subscription = ApiClient.getInstance().getVodInfo(this.vodInfo.date, "en")
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<BaseResponse<VodInfo>>() {
                        @Override
                        public void onSuccess(BaseResponse<VodInfo> recentBibleInfoEntity) {
                            VodInfo info = recentBibleInfoEntity.getData();
                            // The response is applied only when its date matches the currently
                            // bound entry, so a late answer for a previous entry is dropped. The
                            // RefreshEvent then reaches updateCount, which redraws the numbers.
                            if (info != null && VodMainDetailView.this.vodInfo.date.equals(info.date)) {
                                VodMainDetailView.this.vodInfo.likeCount = info.likeCount;
                                VodMainDetailView.this.vodInfo.shareCount = info.shareCount;
                                VodMainDetailView.this.vodInfo.iLiked = info.iLiked;
                                VodMainDetailView.this.vodInfo.isLoadInfo = true;
                                EventBusManager.getInstance().postEvent(new RefreshEvent());
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            // On failure the error is only logged, and the counts keep their local
                            // values.
                            AppLogger.logError("VodMainDetailView", String.valueOf(throwable));
                        }
                    });
        }
        if (verseContent != null) {
            verseContent.setTextSize(Prefs.getInt("key_save_vod_font_size", 20));
        }
        detailContent.setTextSize(Prefs.getInt("key_save_vod_font_size", 20));
        prayerContent.setTextSize(Prefs.getInt("key_save_vod_font_size", 20));

        // The loading animation shows and the guide hand hides until a Glide callback settles the
        // image.
        animationView.setVisibility(VISIBLE);
        guideHandAnimation.setVisibility(GONE);
        if (new Date().getHours() >= 20) {
            Analytics.logEvent("vod_image_show_loading", "when", "night");
        } else {
            Analytics.logEvent("vod_image_show_loading", "when", "day");
        }
        // In auto mode the first week uses bundled local images
        if (AutoModeManager.isAutoMode()) {
            try {
                // Days from the manager's start date to the entry's full date decide the source.
                // Distances 0 through 6, with useLocalImage set, load the bundled drawable; 7 or
                // more falls through to the remote image. Example: an entry 6 days after the start
                // date loads locally, and one 7 days after loads remotely. A ParseException also
                // falls through.
                int distance = DateUtils.daysBetween(VodManager.getInstance().getStartDate(), vodInfo.getFullDate());
                if (distance >= 0 && distance < 7 && vodInfo.useLocalImage) {
                    // The entry's bundled drawable.
                    int iconRes = vodInfo.localImageResId;
                    Glide.with(getContext().getApplicationContext())
                            .load(iconRes)
                            .centerCrop()
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    if (new Date().getHours() >= 20) {
                                        Analytics.logEvent("vod_image_show_success", "when", "night");
                                    } else {
                                        Analytics.logEvent("vod_image_show_success", "when", "day");
                                    }
                                    if (animationView != null) {
                                        animationView.setVisibility(GONE);
                                        animationView.cancelAnimation();
                                    }
                                    if (verseText != null && referenceText != null) {
                                        verseText.setVisibility(GONE);
                                        referenceText.setVisibility(GONE);
                                    }
                                    return false;
                                }

                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }
                            }).into(galvoRia);
                    // Returning here skips the remote load below.
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The URL is built from the entry's image path. The placeholder is one of two default
        // backgrounds picked at random. DATA disk caching stores the fetched source data, and a
        // fixed drawable replaces the image on error.
        Glide.with(getContext().getApplicationContext())
                .load(VodManager.getInstance().getImgResourceUrl(vodInfo.image))
                .placeholder(new Random().nextBoolean() ? R.drawable.bg_vod_default_1 : R.drawable.bg_vod_default_2)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .error(R.drawable.common_bg_vod_dod)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On failure both the failed event and the set event are logged. The verse
                        // and reference are then drawn over the error image, so the verse stays
                        // readable.
                        if (new Date().getHours() >= 20) {
                            Analytics.logEvent("vod_image_show_failed", "when", "night");
                            Analytics.logEvent("vod_image_set_success", "when", "night");
                        } else {
                            Analytics.logEvent("vod_image_show_failed", "when", "day");
                            Analytics.logEvent("vod_image_set_success", "when", "day");
                        }
                        if (animationView != null) {
                            animationView.setVisibility(GONE);
                            animationView.cancelAnimation();
                        }
                        if (verseText != null && VodMainDetailView.this.vodInfo != null && referenceText != null) {
                            verseText.setText(VodMainDetailView.this.vodInfo.verse);
                            verseText.setVisibility(VISIBLE);
                            referenceText.setText(VodMainDetailView.this.vodInfo.reference);
                            referenceText.setVisibility(VISIBLE);
                        }
                        // Returning false leaves Glide to put the error drawable into the image
                        // view as usual.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (null != VodMainDetailView.this.vodInfo) {
                            if (new Date().getHours() >= 20) {
                                Analytics.logEvent("vod_image_show_success", "when", "night");
                            } else {
                                Analytics.logEvent("vod_image_show_success", "when", "day");
                            }
                        }
                        if (animationView != null) {
                            animationView.setVisibility(GONE);
                            animationView.cancelAnimation();
                        }
                        if (verseText != null && referenceText != null) {
                            verseText.setVisibility(GONE);
                            referenceText.setVisibility(GONE);
                        }
                        return false;
                    }
                })
                .centerCrop().into(galvoRia);
    }

    /**
     * The image name defaults to the entry's full date. When an image path exists, the prefix,
     * ".jpg" and "-pt" are stripped, so "today_verse_image/abc-pt.jpg" becomes "abc". The night
     * call passes true where the day call passes false.
     */
    private void showLargeImage(View _v) {
        Analytics.logEventOnly("detail_vod_thoughts_image_click");
        String imageName = vodInfo.getFullDate();
        if (!StringUtil.isEmpty(vodInfo.image)) {
            imageName = vodInfo.image.replace("today_verse_image/", "")
                    .replace(".jpg", "").replace("-pt", "");
        }
        if (new Date().getHours() >= 20) {
            Analytics.logEvent("vod_image", "when", "night");
            ShowLargeImageActivity.start(getContext(), 0, getGalvoRiaUrl(), "vod", vodInfo.getFullDate(), imageName, vodInfo.locateId, true, false);
        } else {
            Analytics.logEvent("vod_image", "when", "day");
            ShowLargeImageActivity.start(getContext(), 0, getGalvoRiaUrl(), "vod", vodInfo.getFullDate(), imageName, vodInfo.locateId, false, false);
        }

    }

    /**
     * Records the morning or night Amen, chosen by the bind-time hour in date, unless that type is
     * already stored for the entry date; in that case it only shows a toast. Recording restyles
     * the button, increments the completion counter in prefs, saves the Amen, posts a RefreshEvent
     * with count 1 and opens the result screen.
     */
    private void onAmenClick(Date date, View v) {
        if (date.getHours() < 20) {

            if (!AmenInfoBiz.hasAmenOnDateForType(vodInfo.date, "vod_morning_amen")) {
                Calendar calendar = Calendar.getInstance();
                int mHour = 20;
                //set to 20:00
                calendar.set(Calendar.HOUR_OF_DAY, mHour);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                // After a morning Amen the countdown to 20:00 starts at once and replaces the
                // label text.
                remainingMillis = calendar.getTimeInMillis() - Calendar.getInstance().getTimeInMillis();
                MainHandler.remove(nightPrayerTicker);
                MainHandler.post(nightPrayerTicker);
                amenLayout.setBackgroundResource(R.drawable.vod_amen_prayed);
                amenText.setTextColor(Color.parseColor("#FFFFFF"));
                Prefs.putInt("key_complete_vod_dod_time", Prefs.getInt("key_complete_vod_dod_time", 0) + 1);
                AmenStore.saveAmen(vodInfo.date, "vod_morning_amen", vodInfo.locateId);
                EventBusManager.getInstance().postEvent(new RefreshEvent().setCount(1));
                CheckResultActivity.start(getContext(), "vodThoughts", "main");

                // The analytics label follows the current hour, which can differ from the
                // bind-time branch taken above.
                if (new Date().getHours() >= 20) {
                    Analytics.logEvent("vod_checkbtn", "when", "night");
                } else {
                    Analytics.logEvent("vod_checkbtn", "when", "day");
                }
            } else {
                ToastUtils.show(App.instance.getString(R.string.prayed_today));
                if (new Date().getHours() >= 20) {
                    Analytics.logEvent("vod_checkbtn_checked", "when", "night");
                } else {
                    Analytics.logEvent("vod_checkbtn_checked", "when", "day");
                }
            }
        } else {
            if (!AmenInfoBiz.hasAmenOnDateForType(vodInfo.date, "vod_night_amen")) {
                amenLayout.setBackgroundResource(R.drawable.vod_amen_prayed);
                amenText.setTextColor(Color.parseColor("#FFFFFF"));
                // The date count is read before the new Amen is saved, hence the +1. Example: 0
                // stored dates give "1 day", and 2 give "3 days".
                int days = AmenInfoBiz.getAmenDates().size();
                if (days == 0) {
                    amenText.setText("You\u2019ve prayed " + (days + 1) + " day");
                } else {
                    amenText.setText("You\u2019ve prayed " + (days + 1) + " days");
                }
                Prefs.putInt("key_complete_vod_dod_time", Prefs.getInt("key_complete_vod_dod_time", 0) + 1);
                AmenStore.saveAmen(vodInfo.date, "vod_night_amen", vodInfo.locateId);
                EventBusManager.getInstance().postEvent(new RefreshEvent().setCount(1));
                CheckResultActivity.start(getContext(), "vodThoughts", "vodNight");

                if (new Date().getHours() >= 20) {
                    Analytics.logEvent("vod_checkbtn", "when", "night");
                } else {
                    Analytics.logEvent("vod_checkbtn", "when", "day");
                }
            } else {
                ToastUtils.show(App.instance.getString(R.string.prayed_today));
                if (new Date().getHours() >= 20) {
                    Analytics.logEvent("vod_checkbtn_checked", "when", "night");
                } else {
                    Analytics.logEvent("vod_checkbtn_checked", "when", "day");
                }
            }
        }
    }

    /**
     * Sets the title, icon and verse, and starts one infinite animator. Any exception is caught
     * and ignored, so bind continues with the rest of the entry.
     */
    private void updateHeader() {
        try {
            if (vodInfo != null) {
                verseTitle.setText(getContext().getString(R.string.verse_of_today));
                if (new Date().getHours() < 20) {
                    verseTitle.setText("Morning Prayer");
                    flagImage.setVisibility(VISIBLE);
                    flagImage.setImageResource(R.drawable.ic_sun);
                } else {
                    verseTitle.setText("Night Prayer");
                    flagImage.setVisibility(VISIBLE);
                    flagImage.setImageResource(R.drawable.ic_night);
                }
                verseContent.setText(vodInfo.verse);
                verseTitle.setVisibility(VISIBLE);
                verseContent.setVisibility(VISIBLE);
                flagLayout.setVisibility(VISIBLE);
                // The old animator is cancelled and the rotation reset before a new one starts, so
                // two infinite animators never drive the same views.
                if (flagAnimator != null) {
                    flagAnimator.cancel();
                    flagImage.setRotation(0f);
                }
                if (new Date().getHours() < 20) {
                    cloudImage.setVisibility(GONE);
                    // With a single target value the rotation runs from the current 0 to 360, one
                    // full turn every 2000 ms, restarting from 0.
                    ObjectAnimator oa = ObjectAnimator.ofFloat(flagImage, View.ROTATION, 360f);
                    oa.setInterpolator(new LinearInterpolator());
                    oa.setRepeatMode(Animation.RESTART);
                    oa.setRepeatCount(ObjectAnimator.INFINITE);
                    oa.setDuration(2000);
                    oa.start();
                    flagAnimator = oa;
                } else {
                    cloudImage.setVisibility(VISIBLE);
                    // The cloud moves 0 → 5 dp → 0 along X every 2000 ms and repeats.
                    ObjectAnimator moveYAnimator = ObjectAnimator.ofFloat(cloudImage,
                            View.TRANSLATION_X, 0, DensityUtil.dpToPx(App.instance, 5), 0);
                    moveYAnimator.setInterpolator(new LinearInterpolator());
                    moveYAnimator.setRepeatMode(Animation.RESTART);
                    moveYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                    moveYAnimator.setDuration(2000);
                    moveYAnimator.start();
                    flagAnimator = moveYAnimator;
                }
            }
        } catch (Exception ex) {

        }
    }

    // Counts down each second to 20:00, showing the time left until night prayer
    private Runnable nightPrayerTicker = new Runnable() {
        @Override
        public void run() {
            // Each tick shows remainingMillis, subtracts 1000 and reschedules itself one second
            // later, so the value is not re-read from the clock. Example: 3000 shows 3000, 2000,
            // 1000 on successive ticks. Once the hour reaches 20, the label shows zero and no
            // further tick is scheduled.
            if (new Date().getHours() < 20) {
                if (null != amenText) {
                    amenText.setText("Night Prayer " + com.selravel.utils.DateUtils.formatCountDown(remainingMillis));
                }
                remainingMillis = remainingMillis - 1000;
                MainHandler.postDelayed(nightPrayerTicker, 1000);
            } else {
                if (null != amenText) {
                    amenText.setText("Night Prayer " + com.selravel.utils.DateUtils.formatCountDown(0));
                }
            }
        }
    };

    /**
     * Milliseconds left until 20:00. It is set by onAttachedToWindow, bind or onAmenClick just
     * before the ticker is posted.
     */
    private long remainingMillis;

    /**
     * A like count below 1 becomes 1 if the manager reports a local like for the date, otherwise
     * 0. Example: a count of 0 with a local like shows 1. Every caller passes the vodInfo field
     * itself, so the copy-back lines leave it unchanged.
     */
    private void updateCounts(VodInfo vodInfo) {
        if (vodInfo == null) {
            return;
        }
        if (vodInfo.likeCount < 1) {
            if (VodManager.getInstance().isLiked(vodInfo.date)) {
                vodInfo.likeCount = 1;
            } else {
                vodInfo.likeCount = 0;
            }
        }
        likeText.setText(String.valueOf(vodInfo.likeCount));
        shareText.setText(String.valueOf(vodInfo.shareCount));

        this.vodInfo.likeCount = vodInfo.likeCount;
        this.vodInfo.shareCount = vodInfo.shareCount;
        this.vodInfo.iLiked = vodInfo.iLiked;
    }

    /**
     * Gives an empty string when no entry is bound. Otherwise it resolves the same URL the remote
     * Glide load uses.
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


    /**
     * Uses the same "-- " prefix that bind puts on the reference.
     */
    private String getVerseChapter() {
        return vodInfo == null ? "" : "-- " + vodInfo.reference;
    }

    /**
     * Uses the default thread mode, so it runs on whichever thread posted the RefreshEvent.
     */
    @Subscribe
    public void updateCount(RefreshEvent event) {
        updateCounts(vodInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showAnim(GuideAnimEvent event) {
        if (guideHandAnimation != null) {
            guideHandAnimation.setVisibility(VISIBLE);
            guideHandAnimation.playAnimation();
            guideHandAnimation.removeAllAnimatorListeners();
            guideHandAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    guideHandAnimation.setVisibility(INVISIBLE);
                }
            });
            Analytics.logEvent("vod_checkbtn_guide");
        }
    }
}

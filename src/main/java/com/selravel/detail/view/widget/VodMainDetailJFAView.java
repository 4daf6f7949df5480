/*
 * Shows one daily verse item in a single scrolling card: a square image, the verse, an inspiration
 * text, a prayer, an amen button, and like and share counters. The constructors inflate the layout
 * and look up the views once. bind then fills the text, wires every click handler, may fetch fresh
 * counts from the server, and loads the image with Glide. The bound VodInfo is the shared state:
 * the like, share and counts handlers change its fields in place, then post a RefreshEvent. While
 * the view is attached, it is registered on the event bus, and each RefreshEvent redraws the
 * counters from that object.
 */
package com.selravel.detail.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import amen.AmenStore;
import app.amen.AmenInfoBiz;
import logging.Logger;
import com.minovex.analytics.core.Analytics;
import com.minovex.library.base.DateUtils;
import com.minovex.library.base.HtmlUtil;
import com.minovex.library.base.Prefs;
import com.minovex.library.base.ScreenUtils;
import com.minovex.library.base.StringUtil;
import com.minovex.library.base.TypefaceUtils;
import com.minovex.library.common.net.model.BaseResponse;
import com.minovex.library.common.network.rx.RxSchedulers;
import com.selravel.network.bean.ResponseSubscriber;
import com.minovex.library.common.network.rx.subscriber.SimpleSubscriber;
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
import com.selravel.home.model.VerseShareHelper;
import com.selravel.manager.AutoModeManager;
import com.selravel.manager.VodManager;
import com.selravel.network.ApiClient;
import com.selravel.notification.activity.VodReminderActivity;
import com.selravel.utils.ToastUtils;
import com.selravel.utils.ViewUtils2;
import com.selravel.yuku.alkitab.base.S;
import com.selravel.yuku.alkitab.base.util.FontUtils;

import java.text.ParseException;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

/**
 * Holds at most one bound item at a time; rebinding replaces the item and re-wires every listener,
 * and any counts request still pending is cancelled first.
 */
public class VodMainDetailJFAView extends FrameLayout {
    private LottieAnimationView animationView;
    private RelativeLayout amenLayout;
    private RelativeLayout flagLayout;
    private TextView verseContent;
    private ImageView prayerIcon;
    private TextView amenText;
    private TextView prayerTitle;
    private TextView likeText;
    private TextView shareText;
    private ImageView likeIcon;
    private ImageView shareIcon;
    private TextView detailTitle;
    private TextView detailContent;
    private TextView prayerContent;
    private TextView prayerCopyright;
    private TextView verseTitle;
    private TextView verseText;
    private TextView referenceText;
    private TextView reference2Text;

    /**
     * Set only by bind and null until then, so refreshCounts on attach does nothing before the
     * first bind; the handlers that bind registers read it without a null check because they exist
     * only after it is set.
     */
    private VodInfo vodInfo;
    private ImageView galvoRia;
    /**
     * The pending counts request started by bind; kept so it can be cancelled on rebind and on
     * detach.
     */
    private Subscription subscription;
    private LinearLayout dailyLayout;

    private LottieAnimationView guideAnimation;

    public VodMainDetailJFAView(Context context) {
        super(context);
        initView();
    }

    public VodMainDetailJFAView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VodMainDetailJFAView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * Counters are redrawn on attach because RefreshEvents posted while the view was detached were
     * not delivered to it; the registration guard keeps a reattach from registering the same
     * subscriber twice.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshCounts(vodInfo);
        if (!EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().register(this);
        }
    }

    /**
     * Cancelling the request here stops its callback from writing into vodInfo and posting events
     * after the view has left the window; unregistering stops updateCount and showAnim from
     * touching detached views.
     */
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
     * removeAllViews runs before inflating, so the view only ever holds one copy of the layout;
     * inflate with attachToRoot false followed by addView adds the content as this FrameLayout's
     * single child.
     */
    private void initView() {
        removeAllViews();
        View contentView = LayoutInflater.from(getContext()).inflate(kjv.bible.kingjamesbible.R.layout.view_vod_main_detail_jfa, this, false);
        addView(contentView);

        RelativeLayout imgContainer = (RelativeLayout) ViewUtils2.findView(contentView, kjv.bible.kingjamesbible.R.id.imgContainer);
        // The image container is made square at full screen width, e.g. a 1080 px wide screen
        // gives a 1080 x 1080 container, whatever the layout file declares.
        ViewGroup.LayoutParams params = imgContainer.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(getContext());
        params.height = ScreenUtils.getScreenWidth(getContext());
        imgContainer.setLayoutParams(params);

        flagLayout = (RelativeLayout) ViewUtils2.findView(contentView, kjv.bible.kingjamesbible.R.id.rl_flag);
        cloudImage = (ImageView) ViewUtils2.findView(contentView, kjv.bible.kingjamesbible.R.id.iv_yun);
        galvoRia = (ImageView) ViewUtils2.findView(contentView, kjv.bible.kingjamesbible.R.id.verseImg);
        dailyLayout = (LinearLayout) ViewUtils2.findView(contentView, kjv.bible.kingjamesbible.R.id.ll_daily);
        guideAnimation = (LottieAnimationView) ViewUtils2.findView(contentView, kjv.bible.kingjamesbible.R.id.vod_guide_hand);
        prayerIcon = (ImageView) ViewUtils2.findView(contentView, kjv.bible.kingjamesbible.R.id.iv_prayer);
        amenLayout = (RelativeLayout) ViewUtils2.findView(contentView, kjv.bible.kingjamesbible.R.id.rl_amen);
        likeIcon = (ImageView) ViewUtils2.findView(contentView, kjv.bible.kingjamesbible.R.id.likeImg);
        likeText = (TextView) ViewUtils2.findView(contentView, kjv.bible.kingjamesbible.R.id.likeTv);
        shareIcon = (ImageView) ViewUtils2.findView(contentView, kjv.bible.kingjamesbible.R.id.shareImg);
        shareText = (TextView) ViewUtils2.findView(contentView, kjv.bible.kingjamesbible.R.id.shareTv);
        detailTitle = (TextView) ViewUtils2.findView(contentView, kjv.bible.kingjamesbible.R.id.detailTitle);
        detailTitle.setTypeface(TypefaceUtils.getHeadingTypeface());
        detailContent = (TextView) ViewUtils2.findView(contentView, kjv.bible.kingjamesbible.R.id.detailContent);
        detailContent.setTypeface(FontUtils.getBodyTypeface());
        prayerTitle = (TextView) ViewUtils2.findView(contentView, kjv.bible.kingjamesbible.R.id.prayerTitle);
        prayerTitle.setTypeface(TypefaceUtils.getHeadingTypeface());
        prayerContent = (TextView) ViewUtils2.findView(contentView, kjv.bible.kingjamesbible.R.id.prayerContent);
        prayerContent.setTypeface(FontUtils.getBodyTypeface());
        prayerCopyright = (TextView) ViewUtils2.findView(contentView, kjv.bible.kingjamesbible.R.id.prayerCopyRight);
        verseTitle = (TextView) ViewUtils2.findView(contentView, kjv.bible.kingjamesbible.R.id.verseTitle);
        verseTitle.setTypeface(TypefaceUtils.getHeadingTypeface());
        verseContent = (TextView) ViewUtils2.findView(contentView, kjv.bible.kingjamesbible.R.id.verseContent);
        verseContent.setTypeface(FontUtils.getBodyTypeface());
        verseText = (TextView) ViewUtils2.findView(contentView, kjv.bible.kingjamesbible.R.id.verseText);
        referenceText = (TextView) ViewUtils2.findView(contentView, kjv.bible.kingjamesbible.R.id.reference);
        reference2Text = (TextView) ViewUtils2.findView(contentView, kjv.bible.kingjamesbible.R.id.reference2);
        amenText = (TextView) ViewUtils2.findView(contentView, kjv.bible.kingjamesbible.R.id.tv_amen);

        // The reminder button is forced visible here, whatever its visibility in the layout.
        ImageView reminder = (ImageView) ViewUtils2.findView(contentView, kjv.bible.kingjamesbible.R.id.iv_reminder);
        reminder.setVisibility(VISIBLE);
        reminder.setOnClickListener(this::onReminderClick);

        // Looked up on this view rather than on contentView; this works because contentView was
        // already added as a child.
        findViewById(kjv.bible.kingjamesbible.R.id.rl_go_bible).setOnClickListener(this::onVerseClick);

        animationView = (LottieAnimationView) ViewUtils2.findView(contentView, kjv.bible.kingjamesbible.R.id.animation_view);

        // The saved font size, default 20, goes through setTextSize(float), which treats it as
        // scaled pixels; bind applies it again, so a size changed later takes effect on the next
        // bind.
        if (verseContent != null) {
            verseContent.setTextSize(Prefs.getInt("key_save_vod_font_size", 20));
        }
        if (detailContent != null) {
            detailContent.setTextSize(Prefs.getInt("key_save_vod_font_size", 20));
        }
        if (prayerContent != null) {
            prayerContent.setTextSize(Prefs.getInt("key_save_vod_font_size", 20));
        }

        dailyLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * Does nothing until an item is bound, so a tap before bind neither opens the reminder screen
     * nor logs the event.
     */
    private void onReminderClick(View view) {
        if (vodInfo != null) {
            VodReminderActivity.start(getContext());
            Analytics.logEvent("vod_alarm", "when", "day");
        }
    }

    /**
     * The click is logged even when nothing else happens; navigation only runs when the view lives
     * in MainActivity and an item is bound.
     */
    private void onVerseClick(View view) {
        Analytics.logEvent("vod_verse_click", "when", "day");
        if (vodInfo != null && getContext() instanceof MainActivity) {
            // The item's ari string is parsed to one int, which AriHelper splits into book,
            // chapter and verse; the short book name comes from the active Bible version, and the
            // ReadBookEntry event is left for a subscriber elsewhere to open the reader.
            int ari = AriHelper.parseAri(vodInfo.ari);
            ReadBook book = new ReadBook(AriHelper.toBookId(ari), AriHelper.toChapter(ari), AriHelper.toVerse(ari));
            book.setBookName(S.activeVersion.getBook(AriHelper.toBookId(ari)).shortName);
            EventBusManager.postEvent(new ReadBookEntry(book, ""));
        }
    }

    /**
     * A null item returns at once and leaves the previous content, listeners and request in place;
     * otherwise the text sections, amen state, counters, optional counts fetch, click handlers and
     * image load are set up in that order.
     */
    public void bind(final Activity activity, final VodInfo vodInfo, String from) {
        if (vodInfo == null) return;
        Analytics.logDetailEvent("detail_vod_thoughts_show");
        this.vodInfo = vodInfo;

        // verseText and referenceText overlay the image and are only shown when the remote image
        // fails to load; the verse reference is always shown below with a dash prefix, e.g.
        // reference "John 3:16" is shown as "-- John 3:16".
        reference2Text.setVisibility(VISIBLE);
        verseText.setVisibility(GONE);
        verseText.setTypeface(TypefaceUtils.getHeadingTypeface());
        referenceText.setVisibility(GONE);
        galvoRia.setOnClickListener(this::onImageClick);
        showVerse();
        reference2Text.setText("-- " + this.vodInfo.reference);
        detailTitle.setText(getContext().getString(kjv.bible.kingjamesbible.R.string.thoughts));
        // Each double line break is reduced to a single break tag before the HTML is parsed, so
        // paragraphs stay on separate lines.
        detailContent.setText(HtmlUtil.fromHtml(this.vodInfo.inspiration.replace("<br><br>", "<br>")));
        prayerTitle.setText(getContext().getString(kjv.bible.kingjamesbible.R.string.prayer));
        prayerTitle.setVisibility(View.VISIBLE);
        // Like the inspiration text, the prayer has each double break tag reduced to a single one
        // before HTML parsing.
        prayerContent.setText(HtmlUtil.fromHtml(this.vodInfo.prayer.replace("<br><br>", "<br>")));
        prayerContent.setVisibility(VISIBLE);
        prayerCopyright.setVisibility(VISIBLE);
        prayerCopyright.setText(String.format(getResources().getString(kjv.bible.kingjamesbible.R.string.vod_copyright), DateUtils.formatCurrentDate("yyyy")));

        // A selection helper is built on each of the three text sections with the same colours and
        // cursor size; they differ only in the analytics tag, "verse", "ins" or "pray", logged on
        // selection and on copy.
        if (verseContent != null) {
            new SelectableTextHelper.Builder(verseContent)
                    .setSelectedColor(Color.parseColor("#afe1f4"))
                    .setCursorSize(20.0F)
                    .setCursorColor(Color.parseColor("#0d7aff"))
                    .build().setSelectListener(new OnSelectListener() {
                @Override
                public void onTextSelected(CharSequence text) {
                    Analytics.logEvent("vod_copy", "copy", "verse");
                }

                @Override
                public void onTextCopied(CharSequence text) {
                    ToastUtils.show(kjv.bible.kingjamesbible.R.string.content_copied);
                    Analytics.logEvent("vod_copy_succeed", "copy", "verse");
                }
            });
        }
        if (detailContent != null) {
            new SelectableTextHelper.Builder(detailContent)
                    .setSelectedColor(Color.parseColor("#afe1f4"))
                    .setCursorSize(20.0F)
                    .setCursorColor(Color.parseColor("#0d7aff"))
                    .build().setSelectListener(new OnSelectListener() {
                @Override
                public void onTextSelected(CharSequence text) {
                    Analytics.logEvent("vod_copy", "copy", "ins");
                }

                @Override
                public void onTextCopied(CharSequence text) {
                    ToastUtils.show(kjv.bible.kingjamesbible.R.string.content_copied);
                    Analytics.logEvent("vod_copy_succeed", "copy", "ins");
                }
            });
        }
        if (prayerContent != null) {
            new SelectableTextHelper.Builder(prayerContent)
                    .setSelectedColor(Color.parseColor("#afe1f4"))
                    .setCursorSize(20.0F)
                    .setCursorColor(Color.parseColor("#0d7aff"))
                    .build().setSelectListener(new OnSelectListener() {
                @Override
                public void onTextSelected(CharSequence text) {
                    Analytics.logEvent("vod_copy", "copy", "pray");
                }

                @Override
                public void onTextCopied(CharSequence text) {
                    ToastUtils.show(kjv.bible.kingjamesbible.R.string.content_copied);
                    Analytics.logEvent("vod_copy_succeed", "copy", "pray");
                }
            });
        }

        // The amen button starts in its prayed state when an amen of this type is already stored
        // for the item's date. The day count is the number of stored amen dates, and exactly 1
        // uses the singular string, e.g. 3 dates gives the plural text with 3.
        if (AmenInfoBiz.hasAmenOnDateForType(vodInfo.date, "vod_morning_amen")) {
            amenLayout.setBackgroundResource(kjv.bible.kingjamesbible.R.drawable.vod_amen_prayed);
            prayerIcon.setVisibility(GONE);
            amenText.setTextColor(Color.parseColor("#FFFFFF"));
            int days = AmenInfoBiz.getAmenDates().size();
            if (days == 1) {
                amenText.setText(String.format(App.appContext.getString(kjv.bible.kingjamesbible.R.string.you_have_prayed_x_day), days));
            } else {
                amenText.setText(String.format(App.appContext.getString(kjv.bible.kingjamesbible.R.string.you_have_prayed_x_days), days));
            }
        } else {
            amenLayout.setBackgroundResource(kjv.bible.kingjamesbible.R.drawable.vod_amen);
        }
        amenLayout.setVisibility(VISIBLE);
        prayerCopyright.setVisibility(GONE);
        amenLayout.setOnClickListener(this::onAmenClick);

        // Counters are drawn from the item's current values now; the fetch below may replace them
        // later via a RefreshEvent.
        refreshCounts(vodInfo);

        // Counts are fetched only while isLoadInfo is false; a successful response sets it, so
        // later binds of the same object skip the network. An earlier request is cancelled first,
        // so only the latest bind's response is applied.
        if (!vodInfo.isLoadInfo) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            subscription = ApiClient.getInstance().getVodInfo(vodInfo.date, "en")
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ResponseSubscriber<BaseResponse<VodInfo>>() {
                        @Override
                        public void onSuccess(BaseResponse<VodInfo> response) {
                            onResponse(response);
                        }

                        public void onResponse(BaseResponse<VodInfo> response) {
                            VodInfo info = response.getData();
                            if (null == info) return;
                            // The response is dropped when the view has since been bound to a
                            // different date, so counts for one day never land on another day's
                            // item.
                            if (!VodMainDetailJFAView.this.vodInfo.date.equals(info.date)) return;
                            VodMainDetailJFAView.this.vodInfo.likeCount = info.likeCount;
                            VodMainDetailJFAView.this.vodInfo.shareCount = info.shareCount;
                            VodMainDetailJFAView.this.vodInfo.iLiked = info.iLiked;
                            // Marking the item loaded before posting keeps a rebind triggered by
                            // the event from fetching again; the RefreshEvent makes updateCount
                            // redraw this view and reaches any other subscriber of that event.
                            VodMainDetailJFAView.this.vodInfo.isLoadInfo = true;
                            EventBusManager.getInstance().post(new RefreshEvent());
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            // Only logged: isLoadInfo stays false, so the next bind of this item
                            // tries again.
                            Logger.debug(e);
                        }
                    });
        }

        // The like text and the like icon have separate handlers that change the same fields;
        // toggleLike additionally logs the date.
        likeText.setOnClickListener(this::toggleLike);
        likeIcon.setOnClickListener(this::onLikeClick);

        // Does the same work as onShareClick, using the activity captured by this bind.
        shareText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent("vod_share", "when", "day");
                Analytics.logDetailEvent("detail_vod_thoughts_share_click");
                ApiClient.getInstance().shareVod(VodMainDetailJFAView.this.vodInfo.date, "en")
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new SimpleSubscriber());
                // The local share count goes up at once, without waiting for the request, whose
                // result SimpleSubscriber does not inspect.
                VodMainDetailJFAView.this.vodInfo.shareCount++;
                EventBusManager.getInstance().post(new RefreshEvent());
                String date = VodMainDetailJFAView.this.vodInfo.getFullDate();
                // The share date defaults to the full date; with an image path, the prefix,
                // extension and "-pt" tag are removed, e.g. "today_verse_image/2019-05-01-pt.jpg"
                // becomes "2019-05-01", and then "2018-05-01" when App.isLegacyImageYear() is
                // true.
                if (!StringUtil.isEmpty(VodMainDetailJFAView.this.vodInfo.image)) {
                    date = VodMainDetailJFAView.this.vodInfo.image
                            .replace("today_verse_image/", "").replace(".jpg", "").replace("-pt", "");
                    if (App.isLegacyImageYear()) {
                        date = date.replace("2019", "2018");
                    }
                }
                new VerseShareHelper().share(activity,
                        VodMainDetailJFAView.this.vodInfo.reference,
                        VodMainDetailJFAView.this.getContext().getString(kjv.bible.kingjamesbible.R.string.vod_share_ahead) + getVerseText(),
                        date,
                        getGalvoRiaUrl(),
                        getVerseText(),
                        getVerseChapter());
            }
        });

        shareIcon.setOnClickListener(v -> onShareClick(activity, v));

        if (verseContent != null) {
            verseContent.setTextSize(Prefs.getInt("key_save_vod_font_size", 20));
        }
        detailContent.setTextSize(Prefs.getInt("key_save_vod_font_size", 20));
        prayerContent.setTextSize(Prefs.getInt("key_save_vod_font_size", 20));
        // The loading animation stays visible until a Glide callback hides it; the guide hand is
        // hidden on every bind and only shown again by a GuideAnimEvent.
        animationView.setVisibility(VISIBLE);
        guideAnimation.setVisibility(GONE);
        Analytics.logEvent("vod_image_show_loading", "when", "day");
        if (AutoModeManager.isEnabled()) {
            try {
                // Verses within a week of the start date may use a bundled drawable instead of the remote image
                int offset = DateUtils.daysBetween(VodManager.getInstance().getStartDate(), vodInfo.getFullDate());
                if (offset >= 0 && offset < 7 && this.vodInfo.useLocalImage) {
                    // The entry's bundled drawable; 0 when it has none.
                    int resID = this.vodInfo.localImageResId;

                    Glide.with(getContext().getApplicationContext())
                            .load(resID)
                            .centerCrop()
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // Returning false in these listeners lets Glide still deliver
                                    // the result or error to the ImageView itself.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    Analytics.logEvent("vod_image_show_success", "when", "day");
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
                            .into(galvoRia);
                    // Returning here skips the remote load, so it cannot replace the local image;
                    // a ParseException from the date math instead falls through to the remote load
                    // below.
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // The placeholder is picked at random between two default backgrounds on each bind.
        // DiskCacheStrategy.DATA caches the downloaded source data, and the error drawable is
        // shown when loading fails.
        Glide.with(getContext().getApplicationContext()).load(VodManager.getInstance().getImgResourceUrl(vodInfo.image))
                .placeholder(new Random().nextBoolean() ?
                        kjv.bible.kingjamesbible.R.drawable.bg_vod_default_1 : kjv.bible.kingjamesbible.R.drawable.bg_vod_default_2)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .error(kjv.bible.kingjamesbible.R.drawable.common_bg_vod_dod)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        Analytics.logEvent("vod_image_show_failed", "when", "day");
                        Analytics.logEvent("vod_image_set_success", "when", "day");
                        if (animationView != null) {
                            animationView.setVisibility(GONE);
                            animationView.cancelAnimation();
                        }
                        // On failure, the verse and reference are written over the error image, so
                        // the day's text is still readable without a picture.
                        if (verseText != null && VodMainDetailJFAView.this.vodInfo != null && referenceText != null) {
                            verseText.setText(VodMainDetailJFAView.this.vodInfo.verse);
                            verseText.setVisibility(View.VISIBLE);
                            referenceText.setText(VodMainDetailJFAView.this.vodInfo.reference);
                            referenceText.setVisibility(View.VISIBLE);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (VodMainDetailJFAView.this.vodInfo != null) {
                            Analytics.logEvent("vod_image_show_success", "when", "day");
                        }
                        if (animationView != null) {
                            animationView.setVisibility(GONE);
                            animationView.cancelAnimation();
                        }
                        // On success, the overlay text is hidden again, since a previous bind may
                        // have shown it after a failed load.
                        if (verseText != null && referenceText != null) {
                            verseText.setVisibility(GONE);
                            referenceText.setVisibility(GONE);
                        }
                        return false;
                    }
                })
                .centerCrop()
                .into(galvoRia);
    }

    /**
     * Opens the full-screen image using the same date derivation as sharing, passing both the full
     * date and the derived date together with the item's locateId.
     */
    private void onImageClick(View view) {
        Analytics.logDetailEvent("detail_vod_thoughts_image_click");
        Analytics.logEvent("vod_image", "when", "day");
        String date = vodInfo.getFullDate();
        if (!StringUtil.isEmpty(vodInfo.image)) {
            date = vodInfo.image
                    .replace("today_verse_image/", "").replace(".jpg", "").replace("-pt", "");
            if (App.isLegacyImageYear()) {
                date = date.replace("2019", "2018");
            }
        }
        ShowLargeImageActivity.start(getContext(), 0, getGalvoRiaUrl(),
                "vod", vodInfo.getFullDate(), date, vodInfo.locateId, false, false);
    }

    /**
     * Acts only on the first amen for this item's date; a second tap shows the already-prayed
     * toast and logs a separate event.
     */
    private void onAmenClick(View view) {
        if (!AmenInfoBiz.hasAmenOnDateForType(vodInfo.date, "vod_morning_amen")) {
            prayerIcon.setVisibility(GONE);
            amenLayout.setBackgroundResource(kjv.bible.kingjamesbible.R.drawable.vod_amen_prayed);
            amenText.setTextColor(Color.parseColor("#FFFFFF"));
            // The stored dates are counted before saveAmen runs, so the displayed value adds one
            // for the new amen, e.g. 0 stored dates shows "1" with the singular string and 4 shows
            // "5" with the plural one.
            int days = AmenInfoBiz.getAmenDates().size();
            if (days == 0) {
                amenText.setText(String.format(App.appContext.getString(kjv.bible.kingjamesbible.R.string.you_have_prayed_x_day), days + 1));
            } else {
                amenText.setText(String.format(App.appContext.getString(kjv.bible.kingjamesbible.R.string.you_have_prayed_x_days), days + 1));
            }

            // The completion counter in preferences goes up by one per first amen; the amen is
            // then saved and a RefreshEvent of type 1 is posted before the result screen opens.
            int complete_day = Prefs.getInt("key_complete_vod_dod_time", 0);
            Prefs.putInt("key_complete_vod_dod_time", complete_day + 1);
            AmenStore.saveAmen(vodInfo.date, "vod_morning_amen", vodInfo.locateId);
            EventBusManager.getInstance().post(new RefreshEvent().setType(1));
            CheckResultActivity.start(getContext(), "vodThoughts", "main");
            Analytics.logEvent("vod_checkbtn", "when", "day");
        } else {
            ToastUtils.show(App.appContext.getString(kjv.bible.kingjamesbible.R.string.prayed_today));
            Analytics.logEvent("vod_checkbtn_checked", "when", "day");
        }
    }

    /**
     * The liked state comes from VodManager keyed by fullDate, not from iLiked. Unliking lowers
     * the count and clears the stored like; liking sends the like request, raises the count and
     * stores the like. Both branches post a RefreshEvent so the icon and number are redrawn.
     */
    private void toggleLike(View view) {
        Logger.debug(vodInfo.date);
        Analytics.logDetailEvent("detail_vod_thoughts_like_click");
        Analytics.logEvent("vod_fav", "when", "day");
        if (VodManager.getInstance().isLiked(vodInfo.fullDate)) {
            vodInfo.iLiked = false;
            vodInfo.likeCount--;
            VodManager.getInstance().unlike(vodInfo.fullDate);
            EventBusManager.getInstance().post(new RefreshEvent());
        } else {
            ApiClient.getInstance().likeVod(vodInfo.date, "en", "kjv")
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new SimpleSubscriber());
            vodInfo.iLiked = true;
            vodInfo.likeCount++;
            VodManager.getInstance().like(vodInfo.fullDate);
            EventBusManager.getInstance().post(new RefreshEvent());
        }
    }

    /**
     * Same behaviour as toggleLike, used by the like icon.
     */
    private void onLikeClick(View view) {
        Analytics.logDetailEvent("detail_vod_thoughts_like_click");
        Analytics.logEvent("vod_fav", "when", "day");
        if (VodManager.getInstance().isLiked(vodInfo.fullDate)) {
            vodInfo.iLiked = false;
            vodInfo.likeCount--;
            VodManager.getInstance().unlike(vodInfo.fullDate);
            EventBusManager.getInstance().post(new RefreshEvent());
        } else {
            ApiClient.getInstance().likeVod(vodInfo.date, "en", "kjv")
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new SimpleSubscriber());
            vodInfo.iLiked = true;
            vodInfo.likeCount++;
            VodManager.getInstance().like(vodInfo.fullDate);
            EventBusManager.getInstance().post(new RefreshEvent());
        }
    }

    /**
     * Sends the share request, raises the local share count and posts a RefreshEvent before
     * opening the share sheet. The text starts with the share prefix string followed by the verse,
     * and the date is derived from the image path as in the share text listener.
     */
    private void onShareClick(Activity activity, View view) {
        Analytics.logEvent("vod_share", "when", "day");
        Analytics.logDetailEvent("detail_vod_thoughts_share_click");
        ApiClient.getInstance().shareVod(vodInfo.date, "en")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleSubscriber());
        vodInfo.shareCount++;
        EventBusManager.getInstance().post(new RefreshEvent());
        String date = vodInfo.getFullDate();
        if (!StringUtil.isEmpty(vodInfo.image)) {
            date = vodInfo.image
                    .replace("today_verse_image/", "").replace(".jpg", "").replace("-pt", "");
            if (App.isLegacyImageYear()) {
                date = date.replace("2019", "2018");
            }
        }

        new VerseShareHelper().share(
                activity,
                vodInfo.reference,
                getContext().getString(kjv.bible.kingjamesbible.R.string.vod_share_ahead) + getVerseText(),
                date,
                getGalvoRiaUrl(),
                getVerseText(),
                getVerseChapter());
    }

    /**
     * Fills the verse section and hides the flag layout. Any exception is swallowed, so a failure
     * here leaves the section partly filled instead of stopping bind.
     */
    private void showVerse() {
        try {
            if (vodInfo != null) {
                verseTitle.setText(getContext().getString(kjv.bible.kingjamesbible.R.string.verse_title));
                verseContent.setText(vodInfo.verse);
                verseTitle.setVisibility(View.VISIBLE);
                verseContent.setVisibility(View.VISIBLE);
                flagLayout.setVisibility(GONE);
            }
        } catch (Exception e) {
            //Do nothing here,avoid from crash
        }
    }

    /**
     * A like count below 1 is reset from local state: 1 when this date is liked locally and 0
     * otherwise, e.g. a server count of 0 for a locally liked item shows 1, and a count of -1
     * after unliking shows 0. The icon also follows VodManager's stored like rather than iLiked.
     */
    private void refreshCounts(VodInfo vodInfo) {
        if (null == vodInfo) return;
        if (vodInfo.likeCount < 1) {
            if (VodManager.getInstance().isLiked(vodInfo.fullDate)) {
                vodInfo.likeCount = 1;
            } else {
                vodInfo.likeCount = 0;
            }
        }
        likeText.setText(String.valueOf(vodInfo.likeCount));
        shareText.setText(String.valueOf(vodInfo.shareCount));
        if (VodManager.getInstance().isLiked(vodInfo.fullDate)) {
            likeIcon.setImageResource(kjv.bible.kingjamesbible.R.drawable.ic_vod_like_full);
        } else {
            likeIcon.setImageResource(kjv.bible.kingjamesbible.R.drawable.ic_vod_like_empty);
        }

        this.vodInfo.likeCount = vodInfo.likeCount;
        this.vodInfo.shareCount = vodInfo.shareCount;
        this.vodInfo.iLiked = vodInfo.iLiked;
    }

    /**
     * Returns an empty string while unbound; otherwise the full image URL that VodManager builds
     * from the item's image path.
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
     * Uses the same "-- " prefix as the reference line under the verse, so the shared chapter text
     * matches what is on screen.
     */
    private String getVerseChapter() {
        return vodInfo == null ? "" : "-- " + vodInfo.reference;
    }

    /**
     * Uses the default thread mode, so it runs on whichever thread posts the event; since it
     * updates views, RefreshEvent has to be posted from the main thread.
     */
    @Subscribe
    public void updateCount(RefreshEvent refreshEvent) {
        refreshCounts(vodInfo);
    }

    /**
     * Delivered on the main thread. Earlier listeners are removed before one is added, so repeated
     * events do not stack end callbacks, and INVISIBLE at the end keeps the hand's layout space,
     * unlike the GONE set in bind.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showAnim(GuideAnimEvent event) {
        if (guideAnimation != null) {
            guideAnimation.setVisibility(VISIBLE);
            guideAnimation.playAnimation();
            guideAnimation.removeAllAnimatorListeners();
            guideAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    guideAnimation.setVisibility(View.INVISIBLE);
                }
            });
            Analytics.logEvent("vod_checkbtn_guide");
        }
    }

    private ImageView cloudImage;

}

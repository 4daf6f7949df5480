/*
 * Builds a card that shows one VodInfo entry: a square image, the verse and its reference, the
 * thoughts and prayer texts, an amen button with a prayed-days count, and like and share counters.
 * bindVod fills the card and sets the click listeners, and each listener captures the night flag.
 * The bound VodInfo is kept in a field that the click handlers and the count refresh change in
 * place. Like, share and the background count request post RefreshEvent, and updateCount redraws
 * the counters from that shared field while the view is registered on the bus. Attach and detach
 * start and stop the cloud animation, the pending count request and the bus registration.
 */
package com.selravel.detail.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import amen.AmenStore;
import app.amen.AmenInfoBiz;
import app.core.AppLogger;
import com.minovex.analytics.core.Analytics;
import com.minovex.library.base.DateUtils;
import com.minovex.library.base.HtmlUtil;
import com.minovex.library.base.DensityUtil;
import com.minovex.library.base.Prefs;
import com.minovex.library.base.ScreenUtils;
import com.minovex.library.base.StringUtil;
import com.minovex.library.base.TypefaceUtils;
import com.minovex.library.common.net.model.BaseResponse;
import com.minovex.library.common.network.rx.RxSchedulers;
import com.selravel.network.bean.ApiSubscriber;
import com.minovex.library.common.network.rx.subscriber.EmptySubscriber;
import com.selravel.activity.MainActivity;
import com.selravel.activity.ShowLargeImageActivity;
import com.selravel.base.App;
import com.selravel.bean.ReadBook;
import com.selravel.velberia.model.AriHelper;
import com.selravel.detail.view.activity.DetailActivity;
import com.selravel.detail.text.select.OnSelectListener;
import com.selravel.detail.text.select.SelectableTextHelper;
import com.selravel.event.EventBusManager;
import com.selravel.event.PrayerCheckedEvent;
import com.selravel.event.PrayerDoneEvent;
import com.selravel.event.model.GuideAnimEvent;
import app.reading.bean.ReadBookEntry;
import login2.RefreshEvent;
import com.selravel.home.model.VerseShareHelper;
import com.selravel.home.model.VodInfo;
import com.selravel.manager.AutoModeManager;
import com.selravel.manager.VodManager;
import com.selravel.network.ApiClient;
import com.selravel.utils.ToastUtils;
import com.selravel.utils.ViewUtils2;
import com.selravel.yuku.alkitab.base.S;
import com.selravel.yuku.alkitab.base.util.FontUtils;

import java.text.ParseException;
import java.util.Random;

import kjv.bible.kingjamesbible.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

public class VodDetailJFAView extends FrameLayout {
    /**
     * These are filled once by initViews from the inflated layout. galvoRia is the square image
     * view that gets the entry's picture and also opens the large image on tap.
     */
    private ImageView galvoRia, likeImage, shareImage, prayerIcon, flagIcon, cloudIcon;
    private TextView verseContentView, likeCountText, shareCountText, verseTextView, prayerContentView, detailTitleView, detailContentView,
            referenceView, prayerTitleView, prayerCopyRightView, verseTitleView, reference2View, amenText;

    /**
     * bindVod sets this container's background to one of two fixed colours, chosen by the night
     * flag.
     */
    private LinearLayout vodContainer;
    private RelativeLayout flagLayout, amenLayout;
    /**
     * animationView is the loading animation shown while the remote image loads.
     * guideHandAnimation plays only when a GuideAnimEvent arrives.
     */
    private LottieAnimationView animationView, guideHandAnimation;

    /**
     * Stays null until the first bindVod. The amen, like, share and image handlers read it without
     * a null check, because they are only set after bindVod has assigned it.
     */
    private VodInfo vodInfo;
    /**
     * Holds the pending getVodInfo request. It is replaced on each bind that still needs counts
     * and cancelled on detach, so a late response is dropped.
     */
    private Subscription subscription;
    /**
     * Set by updateHeaderTitle only in night mode and left null in day mode. Detach cancels it and
     * attach starts it again.
     */
    private ObjectAnimator cloudAnimator;
    //记录当前页面是否是夜间模式
    private boolean isNight;

    /**
     * Each constructor inflates the layout at once, so every child view field is set before
     * bindVod can run.
     */
    public VodDetailJFAView(Context context) {
        super(context);
        initViews();
    }

    public VodDetailJFAView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VodDetailJFAView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Redraws the counters in case the like record changed while the view was off screen.
        // updateCounts returns early on a null entry, so attaching before the first bind only
        // skips this step.
        updateCounts(vodInfo);
        // Restarts the animation that onDetachedFromWindow cancelled. isStarted keeps a running
        // animation from being restarted.
        if (cloudAnimator != null && !cloudAnimator.isStarted()) {
            cloudAnimator.start();
        }
        // The check keeps a second attach from registering the same subscriber twice.
        if (!EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the infinite cloud loop while the view is off screen. The field keeps the animator
        // so the next attach can start it again.
        if (cloudAnimator != null) {
            cloudAnimator.cancel();
        }
        // Unsubscribing means a count response that arrives after detach does not write into
        // vodInfo or post RefreshEvent.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().unregister(this);
        }
    }

    private void initViews() {
        // Clears any existing children, so vodView is this frame's only child. It is inflated with
        // attachToRoot false so that the root's layout params are read but the view is added only
        // once, by addView.
        removeAllViews();

        final View vodView = LayoutInflater.from(getContext()).inflate(R.layout.view_vod_detail_jfa, this, false);
        addView(vodView);

        RelativeLayout imgContainer = ViewUtils2.findView(vodView, R.id.imgContainer);
        // Forces the image container to be square, with each side equal to the screen width. For
        // example, a screen 1080 px wide gives a 1080 x 1080 container, whatever size the XML
        // gives.
        ViewGroup.LayoutParams lp = imgContainer.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth(getContext());
        lp.height = ScreenUtils.getScreenWidth(getContext());
        imgContainer.setLayoutParams(lp);

        flagLayout = ViewUtils2.findView(vodView, R.id.rl_flag);
        cloudIcon = ViewUtils2.findView(vodView, R.id.iv_yun);
        flagIcon = ViewUtils2.findView(vodView, R.id.iv_flag);

        vodContainer = ViewUtils2.findView(vodView, R.id.ll_vod_container);

        guideHandAnimation = ViewUtils2.findView(vodView, R.id.vod_guide_hand);

        galvoRia = ViewUtils2.findView(vodView, R.id.verseImg);

        prayerIcon = ViewUtils2.findView(vodView, R.id.iv_prayer);
        amenLayout = ViewUtils2.findView(vodView, R.id.rl_amen);

        likeImage = ViewUtils2.findView(vodView, R.id.likeImg);
        likeCountText = ViewUtils2.findView(vodView, R.id.likeTv);
        shareImage = ViewUtils2.findView(vodView, R.id.shareImg);
        shareCountText = ViewUtils2.findView(vodView, R.id.shareTv);

        detailTitleView = ViewUtils2.findView(vodView, R.id.detailTitle);
        detailTitleView.setTypeface(TypefaceUtils.getTypeface());
        detailContentView = ViewUtils2.findView(vodView, R.id.detailContent);
        detailContentView.setTypeface(FontUtils.getTypeface());

        prayerTitleView = ViewUtils2.findView(vodView, R.id.prayerTitle);
        prayerTitleView.setTypeface(TypefaceUtils.getTypeface());
        prayerContentView = ViewUtils2.findView(vodView, R.id.prayerContent);
        prayerContentView.setTypeface(FontUtils.getTypeface());
        prayerCopyRightView = ViewUtils2.findView(vodView, R.id.prayerCopyRight);

        verseTitleView = ViewUtils2.findView(vodView, R.id.verseTitle);
        verseTitleView.setTypeface(TypefaceUtils.getTypeface());
        verseContentView = ViewUtils2.findView(vodView, R.id.verseContent);
        verseContentView.setTypeface(FontUtils.getTypeface());
        verseTextView = ViewUtils2.findView(vodView, R.id.verseText);
        referenceView = ViewUtils2.findView(vodView, R.id.reference);
        reference2View = ViewUtils2.findView(vodView, R.id.reference2);

        amenText = ViewUtils2.findView(vodView, R.id.tv_amen);

        // This looks the view up through the frame rather than vodView. That still finds it,
        // because vodView is the frame's only child.
        findViewById(R.id.rl_go_bible).setOnClickListener(this::onVerseClick);

        animationView = ViewUtils2.findView(vodView, R.id.animation_view);
    }

    /**
     * The analytics event is logged before the guard, so taps are counted even when the jump
     * cannot happen (no entry bound, or a host that is not DetailActivity).
     */
    private void onVerseClick(View view) {
        if (isNight) {
            Analytics.logEvent("vod_verse_click", "when", "night");
        } else {
            Analytics.logEvent("vod_verse_click", "when", "day");
        }
        if (null == vodInfo || !(getContext() instanceof DetailActivity)) {
            return;
        }
        // The entry's ari string is parsed into one int. Book, chapter and verse are taken from
        // it, and the same int is passed to MainActivity as the "ari" extra.
        int ari = AriHelper.parseAri(vodInfo.ari);
        ReadBook book = new ReadBook(AriHelper.getBook(ari), AriHelper.getChapter(ari), AriHelper.getVerse(ari));
        book.setBookName(S.activeVersion.getBook(AriHelper.getBook(ari)).shortName);
        // A sticky post lets a subscriber that registers after MainActivity starts still receive
        // the ReadBookEntry to open.
        EventBusManager.postSticky(new ReadBookEntry(book, ""));
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.putExtra("ari", ari);
        getContext().startActivity(intent);

        // The cast is valid only because of the instanceof check above. finishOnJump is cleared
        // before finish, so the host closes at most once through this path.
        DetailActivity detailActivity = (DetailActivity) getContext();
        if (detailActivity.finishOnJump) {
            detailActivity.finishOnJump = false;
            detailActivity.finish();
        }
    }

    /**
     * Fills the card for one VodInfo. night is true in night mode. A null vod returns early and
     * leaves the previous content and listeners in place.
     */
    public void bindVod(final Activity activity, final VodInfo vod, String soulAmenTimeStamp, boolean night) {
        if (vod == null) {
            return;
        }
        // Only onVerseClick reads isNight. Every other handler gets night through its own lambda.
        isNight = night;
        if (null != vodContainer) {
            if (night) {
                vodContainer.setBackgroundColor(Color.parseColor("#E1E2EA"));
            } else {
                vodContainer.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
        }
        Analytics.logPageEvent("detail_vod_thoughts_show");
        this.vodInfo = vod;
        // Resets the fallback views on each bind. The verse overlay and its reference stay hidden
        // unless the remote image fails to load, and reference2 is shown under the verse text.
        reference2View.setVisibility(VISIBLE);
        verseTextView.setVisibility(GONE);
        referenceView.setVisibility(GONE);
        galvoRia.setOnClickListener((view) -> onImageClick(night, view));

        // updateHeaderTitle reads the vodInfo field, so it must run after the assignment above, or
        // it would show the previous entry or return early on null.
        updateHeaderTitle(night);
        // A reference such as "John 3:16" is shown as "-- John 3:16", the same text
        // getVerseChapter builds for sharing.
        reference2View.setText("-- " + vodInfo.reference);
        detailTitleView.setText(getContext().getString(R.string.thoughts));
        // thoughts and prayer must be non-null here. Each "<br><br>" becomes a single "<br>" before
        // the text is turned into a spannable.
        detailContentView.setText(HtmlUtil.fromHtml(vodInfo.inspiration.replace("<br><br>", "<br>")));
        prayerTitleView.setText(getContext().getString(R.string.prayer));
        prayerTitleView.setVisibility(VISIBLE);
        prayerContentView.setText(HtmlUtil.fromHtml(vodInfo.prayer.replace("<br><br>", "<br>")));
        prayerContentView.setVisibility(VISIBLE);
        prayerCopyRightView.setVisibility(VISIBLE);
        prayerCopyRightView.setText(String.format(getResources().getString(R.string.vod_copyright),
                DateUtils.formatNow("yyyy")));

        // Each bind builds a new selection helper for each of the three text bodies. The three
        // listeners differ only in the analytics label: verse, ins or pray.
        if (null != verseContentView) {
            new SelectableTextHelper.Builder(verseContentView)
                    .setSelectedColor(Color.parseColor("#afe1f4"))
                    .setCursorSize(20)
                    .setCursorHandleColor(Color.parseColor("#0d7aff"))
                    .build().setSelectListener(new OnSelectListener() {
                @Override
                public void onTextSelected(CharSequence text) {
                    Analytics.logEvent("vod_copy", "copy", "verse");
                }

                @Override
                public void onTextCopied(CharSequence text) {
                    ToastUtils.show(R.string.content_copied);
                    Analytics.logEvent("vod_copy_succeed", "copy", "verse");
                }
            });
        }

        if (null != detailContentView) {
            new SelectableTextHelper.Builder(detailContentView)
                    .setSelectedColor(Color.parseColor("#afe1f4"))
                    .setCursorSize(20)
                    .setCursorHandleColor(Color.parseColor("#0d7aff"))
                    .build().setSelectListener(new OnSelectListener() {
                @Override
                public void onTextSelected(CharSequence text) {
                    Analytics.logEvent("vod_copy", "copy", "ins");
                }

                @Override
                public void onTextCopied(CharSequence text) {
                    ToastUtils.show(R.string.content_copied);
                    Analytics.logEvent("vod_copy_succeed", "copy", "ins");
                }
            });
        }

        if (null != prayerContentView) {
            new SelectableTextHelper.Builder(prayerContentView)
                    .setSelectedColor(Color.parseColor("#afe1f4"))
                    .setCursorSize(20)
                    .setCursorHandleColor(Color.parseColor("#0d7aff"))
                    .build().setSelectListener(new OnSelectListener() {
                @Override
                public void onTextSelected(CharSequence text) {
                    Analytics.logEvent("vod_copy", "copy", "pray");
                }

                @Override
                public void onTextCopied(CharSequence text) {
                    ToastUtils.show(R.string.content_copied);
                    Analytics.logEvent("vod_copy_succeed", "copy", "pray");
                }
            });
        }

		// The entry counts as prayed if an amen of this slot's type (night or morning) is stored
		// for its date, or if VodManager marks the date as checked. By the first test alone, a
		// morning amen does not mark the night card as prayed.
		boolean isPrayed = AmenInfoBiz.hasAmenOnDateForType(vodInfo.date, night ? "vod_night_amen" : "vod_morning_amen") || VodManager.getInstance().isCheckedPrayer(vodInfo.date);

        if (isPrayed) {
            amenLayout.setBackgroundResource(R.drawable.vod_amen_prayed);
            amenText.setTextColor(Color.parseColor("#FFFFFF"));
            prayerIcon.setVisibility(View.GONE);
            // The number shown is how many amen dates are stored. Exactly 1 uses the singular
            // string, and any other value, including 0, uses the plural one.
            int prayerDays = AmenInfoBiz.getAmenDates().size();
            if (prayerDays == 1) {
                amenText.setText(String.format(App.appContext.getString(R.string.you_have_prayed_x_day), prayerDays));
            } else {
                amenText.setText(String.format(App.appContext.getString(R.string.you_have_prayed_x_days), prayerDays));
            }
        } else {
            // The not-prayed branch leaves the text colour and prayerIcon visibility as the layout
            // set them. The prayed branch sets both.
            amenText.setText(R.string.amen);
            amenLayout.setBackgroundResource(R.drawable.vod_amen);
        }
        amenLayout.setVisibility(VISIBLE);
        prayerCopyRightView.setVisibility(View.GONE);
        // The prayed state is captured at bind time. The listener keeps that value until the amen
        // is saved or the next bindVod.
        final boolean isFinalPrayed = isPrayed;
        amenLayout.setOnClickListener((view) -> onAmenClick(isFinalPrayed, night, view));

        // Draws whatever counts the entry already has, so the counters show something before the
        // network refresh below finishes.
        updateCounts(vodInfo);
        // isLoadInfo marks counts that came from the server. Once it is set, later binds of the
        // same object skip the request.
        if (!vodInfo.isLoadInfo) {
            // Cancels an earlier bind's request, so only the latest bind's response can write
            // counts.
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            subscription = ApiClient.getInstance().getVodInfo(vodInfo.date, "en")
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<BaseResponse<VodInfo>>() {
                        @Override
                        public void onSuccess(BaseResponse<VodInfo> result) {
                            // This local variable hides the field, so the outer entry is reached
                            // through VodDetailJFAView.this below.
                            VodInfo vodInfo = result.getData();
                            if (vodInfo == null) {
                                return;
                            }
                            // The response is used only if the view is still bound to an entry
                            // with the same date. Its counts are copied into the bound object, and
                            // RefreshEvent makes updateCount redraw them.
                            if (VodDetailJFAView.this.vodInfo.date.equals(vodInfo.date)) {
                                VodDetailJFAView.this.vodInfo.likeCount = vodInfo.likeCount;
                                VodDetailJFAView.this.vodInfo.shareCount = vodInfo.shareCount;
                                VodDetailJFAView.this.vodInfo.iLiked = vodInfo.iLiked;
                                VodDetailJFAView.this.vodInfo.isLoadInfo = true;
                                EventBusManager.getInstance().post(new RefreshEvent());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            AppLogger.logError("VodDetailJFAView", String.valueOf(e));
                        }
                    });
        }

        // The like count and the like icon run the same steps, and so do the share count and the
        // share icon. All four lambdas capture this bind's night value.
        likeCountText.setOnClickListener((view) -> onLikeToggle(night, view));
        likeImage.setOnClickListener((view) -> onLikeClick(night, view));
        shareCountText.setOnClickListener((v) -> onShareVerse(night, activity, v));
        shareImage.setOnClickListener((v) -> onShareClick(night, activity, v));

        if (null != verseContentView) {
            // All three bodies use the saved font size, with 20 as the fallback. setTextSize with
            // one argument reads the value as sp.
            verseContentView.setTextSize(Prefs.getInt("key_save_vod_font_size", 20));
        }
        detailContentView.setTextSize(Prefs.getInt("key_save_vod_font_size", 20));
        prayerContentView.setTextSize(Prefs.getInt("key_save_vod_font_size", 20));
        // In auto mode, an entry 0 to 6 days after the start date with useLocalImage set loads its
        // bundled drawable and returns before the remote load. For example, with start day D, an
        // entry on D+6 gives 6 and uses the local image, while D+7 gives 7 and falls through.
        if (AutoModeManager.isAutoMode()) {
            try {
                String startDate = VodManager.getInstance().getStartDate();
                // daysBetween can throw ParseException, and a negative result means the entry is
                // earlier than the start date. Both cases use the remote load.
                int deltaDays = DateUtils.daysBetween(startDate, vod.getFullDate());
                //前7天用本地图片
                if (deltaDays >= 0 && deltaDays < 7 && vodInfo.useLocalImage) {
                    ImageView imageView = galvoRia;
                    // The entry's bundled drawable; 0 when it has none.
                    int resId = vodInfo.localImageResId;
                    // The local path does not show animationView. Its success callback still hides
                    // the animation and the fallback texts in case an earlier bind left them
                    // visible.
                    Glide.with(getContext().getApplicationContext()).load(resId).centerCrop().
                            listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // Returning false in either callback lets Glide go on with its
                                    // normal handling of the target.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                               DataSource dataSource, boolean isFirstResource) {
                                    if (night) {
                                        Analytics.logEvent("vod_image_show_success", "when", "night");
                                    } else {
                                        Analytics.logEvent("vod_image_show_success", "when", "day");
                                    }
                                    if (null != animationView) {
                                        animationView.setVisibility(GONE);
                                        animationView.cancelAnimation();
                                    }
                                    if (null != verseTextView && null != referenceView) {
                                        verseTextView.setVisibility(GONE);
                                        referenceView.setVisibility(GONE);
                                    }
                                    return false;
                                }
                            }).into(imageView);
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The loading animation stays visible until one of the two Glide callbacks hides it.
        animationView.setVisibility(View.VISIBLE);
        Glide.with(getContext().getApplicationContext())
                .load(VodManager.getInstance().getImgResourceUrl(vod.image))
                .placeholder(new Random().nextBoolean() ? R.drawable.bg_vod_default_1 : R.drawable.bg_vod_default_2)
                .error(R.drawable.common_bg_vod_dod)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On failure, the verse and reference are shown as text over the error
                        // drawable.
                        if (null != animationView) {
                            animationView.setVisibility(GONE);
                            animationView.cancelAnimation();
                        }

                        if (null != verseTextView && null != vodInfo && null != referenceView) {
                            verseTextView.setText(vodInfo.verse);
                            verseTextView.setVisibility(VISIBLE);
                            referenceView.setText(vodInfo.reference);
                            referenceView.setVisibility(VISIBLE);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // On success, the overlay texts are hidden so they do not cover the loaded
                        // picture.
                        if (null != animationView) {
                            animationView.setVisibility(GONE);
                            animationView.cancelAnimation();
                        }
                        if (null != verseTextView && null != referenceView) {
                            verseTextView.setVisibility(GONE);
                            referenceView.setVisibility(GONE);
                        }
                        return false;
                    }
                }).centerCrop().into(galvoRia);
    }

    /**
     * Both branches open the large-image screen with the same arguments except the boolean after
     * locateId. The file name is used as the image's name on that screen.
     */
    private void onImageClick(boolean night, View view) {
        Analytics.logPageEvent("detail_vod_thoughts_image_click");
        String fileName = vodInfo.getFullDate();
        if (!StringUtil.isEmpty(vodInfo.image)) {
            // Strips the folder prefix, the extension and every "-pt". For example,
            // "today_verse_image/x-pt.jpg" becomes "x". With no image path, the file name stays
            // the entry's full date.
            fileName = vodInfo.image.replace("today_verse_image/", "").replace(".jpg", "").replace("-pt", "");
            //将年份2019替换为2018
            if (App.isLegacyImageYear()) {
                fileName = fileName.replace("2019", "2018");
            }
        }

        if (night) {
            Analytics.logEvent("vod_image", "when", "night");
            ShowLargeImageActivity.start(getContext(), 0, getGalvoRiaUrl(), "vod", vodInfo.getFullDate(),
                    fileName, vodInfo.locateId, true, false);
        } else {
            Analytics.logEvent("vod_image", "when", "day");
            ShowLargeImageActivity.start(getContext(), 0, getGalvoRiaUrl(), "vod", vodInfo.getFullDate(),
                    fileName, vodInfo.locateId, false, false);
        }
    }

    /**
     * isPrayed starts as the value captured at bind. The first tap replaces the listener with one
     * that passes true, so further taps only show the toast until the next bind.
     */
    private void onAmenClick(boolean isPrayed, boolean night, View view) {
        if (!isPrayed) {
            amenLayout.setOnClickListener((v) -> onAmenClick(true, night, v));
            prayerIcon.setVisibility(View.GONE);
            amenLayout.setBackgroundResource(R.drawable.vod_amen_prayed);
            amenText.setTextColor(Color.parseColor("#FFFFFF"));

            // The count is read before saveAmen, so one is added for this new amen. With 0 stored
            // dates it shows 1 with the singular string, and with 4 it shows 5 with the plural
            // string.
            int prayerDays = AmenInfoBiz.getAmenDates().size();
            if (prayerDays == 0) {
                amenText.setText(String.format(App.appContext.getString(R.string.you_have_prayed_x_day), prayerDays + 1));
            } else {
                amenText.setText(String.format(App.appContext.getString(R.string.you_have_prayed_x_days), prayerDays + 1));
            }

            // A running total in preferences of amen taps that reached this branch. Taps on an
            // already prayed card do not add to it.
            Prefs.putInt("key_complete_vod_dod_time", Prefs.getInt("key_complete_vod_dod_time", 0) + 1);
            // Saves the amen under the entry's date and the slot type (night or morning), with
            // locateId.
            AmenStore.saveAmen(vodInfo.date, night ? "vod_night_amen" : "vod_morning_amen", vodInfo.locateId);
            // RefreshEvent carries type 1 here. PrayerCheckedEvent is posted sticky, so
            // subscribers that register later still receive it.
            EventBusManager.getInstance().post(new RefreshEvent().withType(1));
            EventBusManager.getInstance().post(new PrayerDoneEvent());
            EventBusManager.postSticky(new PrayerCheckedEvent());
            if (night) {
                Analytics.logEvent("vod_checkbtn", "when", "night");
            } else {
                Analytics.logEvent("vod_checkbtn", "when", "day");
            }
        } else {
            ToastUtils.show(App.appContext.getString(R.string.prayed_today));
            if (night) {
                Analytics.logEvent("vod_checkbtn_checked", "when", "night");
            } else {
                Analytics.logEvent("vod_checkbtn_checked", "when", "day");
            }
        }
    }

    /**
     * Whether this tap likes or unlikes comes from VodManager's record, not vodInfo.iLiked.
     * Unliking changes only local state, while liking also sends likeVod, whose result is ignored
     * by EmptySubscriber.
     */
    private void onLikeToggle(boolean night, View view) {
        Analytics.logPageEvent("detail_vod_thoughts_like_click");
        if (night) {
            Analytics.logEvent("vod_fav", "when", "night");
        } else {
            Analytics.logEvent("vod_fav", "when", "day");
        }

        if (VodManager.getInstance().isLiked(vodInfo.fullDate)) {
            vodInfo.iLiked = false;
            // The count may drop below 1 here. updateCounts, run through the RefreshEvent below,
            // then sets it to 0 because the like record is now cleared.
            vodInfo.likeCount--;
            VodManager.getInstance().unlike(vodInfo.fullDate);
            EventBusManager.getInstance().post(new RefreshEvent());
        } else {
            // The request is sent before the local update, but the local count and record do not
            // wait for its result.
            ApiClient.getInstance().likeVod(vodInfo.date, "en", "kjv")
                    .compose(RxSchedulers.applySchedulers()).subscribe(new EmptySubscriber());
            vodInfo.iLiked = true;
            vodInfo.likeCount++;
            VodManager.getInstance().like(vodInfo.fullDate);
            EventBusManager.getInstance().post(new RefreshEvent());
        }
    }

    /**
     * Runs the same steps as onLikeToggle. This one is wired to the like icon, and onLikeToggle to
     * the count text.
     */
    private void onLikeClick(boolean night, View view) {
        Analytics.logPageEvent("detail_vod_thoughts_like_click");
        if (night) {
            Analytics.logEvent("vod_fav", "when", "night");
        } else {
            Analytics.logEvent("vod_fav", "when", "day");
        }

        if (VodManager.getInstance().isLiked(vodInfo.fullDate)) {
            vodInfo.iLiked = false;
            vodInfo.likeCount--;
            VodManager.getInstance().unlike(vodInfo.fullDate);
            EventBusManager.getInstance().post(new RefreshEvent());
        } else {
            ApiClient.getInstance().likeVod(vodInfo.date, "en", "kjv")
                    .compose(RxSchedulers.applySchedulers()).subscribe(new EmptySubscriber());
            vodInfo.iLiked = true;
            vodInfo.likeCount++;
            VodManager.getInstance().like(vodInfo.fullDate);
            EventBusManager.getInstance().post(new RefreshEvent());
        }
    }

    /**
     * The server share call and the local count increase happen before VerseShareHelper is called,
     * so the shown count goes up whatever the share step does next.
     */
    private void onShareVerse(boolean night, Activity activity, View view) {
        if (night) {
            Analytics.logEvent("vod_share", "when", "night");
        } else {
            Analytics.logEvent("vod_share", "when", "day");
        }
        Analytics.logPageEvent("detail_vod_thoughts_share_click");
        // The result is ignored through EmptySubscriber, so a failed request leaves the local
        // count already raised.
        ApiClient.getInstance().shareVod(vodInfo.date, "en")
                .compose(RxSchedulers.applySchedulers()).subscribe(new EmptySubscriber());
        vodInfo.shareCount++;
        EventBusManager.getInstance().post(new RefreshEvent());
        String fileName = vodInfo.getFullDate();
        if (!StringUtil.isEmpty(vodInfo.image)) {
            fileName = vodInfo.image.replace("today_verse_image/", "").replace(".jpg", "").replace("-pt", "");
            //将年份2019替换为2018
            if (App.isLegacyImageYear()) {
                fileName = fileName.replace("2019", "2018");
            }
        }
        // The message is the vod_share_ahead prefix followed by the verse. The file name is built
        // the same way as in onImageClick, and the last argument is "-- " plus the reference.
        new VerseShareHelper().share(activity, vodInfo.reference,
                getContext().getString(R.string.vod_share_ahead) + getVerseText(), fileName, getGalvoRiaUrl(), getVerseText(), getVerseChapter());
    }

    /**
     * Runs the same steps as onShareVerse. This one is wired to the share icon, and onShareVerse
     * to the count text.
     */
    private void onShareClick(boolean night, Activity activity, View view) {
        if (night) {
            Analytics.logEvent("vod_share", "when", "night");
        } else {
            Analytics.logEvent("vod_share", "when", "day");
        }
        Analytics.logPageEvent("detail_vod_thoughts_share_click");
        ApiClient.getInstance().shareVod(vodInfo.date, "en")
                .compose(RxSchedulers.applySchedulers()).subscribe(new EmptySubscriber());
        vodInfo.shareCount++;
        EventBusManager.getInstance().post(new RefreshEvent());
        String fileName = vodInfo.getFullDate();
        if (!StringUtil.isEmpty(vodInfo.image)) {
            fileName = vodInfo.image.replace("today_verse_image/", "").replace(".jpg", "").replace("-pt", "");
            //将年份2019替换为2018
            if (App.isLegacyImageYear()) {
                fileName = fileName.replace("2019", "2018");
            }
        }
        new VerseShareHelper().share(activity, vodInfo.reference,
                getContext().getString(R.string.vod_share_ahead) + getVerseText(), fileName, getGalvoRiaUrl(), getVerseText(), getVerseChapter());
    }

    /**
     * Returns early without an entry, which leaves the header as it was.
     */
    private void updateHeaderTitle(boolean night) {
        if (null == vodInfo) {
            return;
        }
        // Cancels any earlier cloud loop first, so rebinding from night to day leaves no animator
        // running and cloudAnimator is null.
        if (cloudAnimator != null) {
            cloudAnimator.cancel();
            cloudAnimator = null;
        }
        //如果是今天的vod
        if (DateUtils.getToday().equals(vodInfo.fullDate)) {
            // The night branch is the same for today and for other dates. Only the day title
            // differs: verse_of_today for today and summary_verse otherwise.
            if (night) {
                flagLayout.setVisibility(View.VISIBLE);
                verseTitleView.setText("Night Prayer");
                flagIcon.setImageResource(R.drawable.ic_night);
                flagIcon.setVisibility(View.VISIBLE);
                cloudIcon.setVisibility(View.VISIBLE);

                // Moves the cloud 5 dp to the right and back within 2000 ms and repeats forever.
                // Each RESTART begins at 0, which matches the last keyframe, so each cycle starts
                // where the last ended.
                ObjectAnimator animator = ObjectAnimator.ofFloat(cloudIcon, View.TRANSLATION_X, 0f, DensityUtil.dpToPx(App.appContext, 5), 0f);
                animator.setInterpolator(new LinearInterpolator());
                animator.setRepeatMode(ObjectAnimator.RESTART);
                animator.setRepeatCount(ObjectAnimator.INFINITE);
                animator.setDuration(2000);
                animator.start();
                // Kept so that detach can cancel it, attach can start it again, and the next call
                // here can replace it.
                cloudAnimator = animator;
            } else {
                flagLayout.setVisibility(View.GONE);
                verseTitleView.setText(getContext().getString(R.string.verse_of_today));
            }

        } else {
            // Same as the today branch above; only the day title below differs.
            if (night) {
                flagLayout.setVisibility(View.VISIBLE);
                verseTitleView.setText("Night Prayer");
                flagIcon.setImageResource(R.drawable.ic_night);
                flagIcon.setVisibility(View.VISIBLE);
                cloudIcon.setVisibility(View.VISIBLE);

                ObjectAnimator animator = ObjectAnimator.ofFloat(cloudIcon, View.TRANSLATION_X, 0f, DensityUtil.dpToPx(App.appContext, 5), 0f);
                animator.setInterpolator(new LinearInterpolator());
                animator.setRepeatMode(ObjectAnimator.RESTART);
                animator.setRepeatCount(ObjectAnimator.INFINITE);
                animator.setDuration(2000);
                animator.start();
                cloudAnimator = animator;
            } else {
                flagLayout.setVisibility(View.GONE);
                verseTitleView.setText(getContext().getString(R.string.summary_verse));
            }
        }
        verseContentView.setText(vodInfo.verse);
        verseTitleView.setVisibility(VISIBLE);
        verseContentView.setVisibility(VISIBLE);

    }

    /**
     * Takes the entry's counts as they are, adjusts the like count, and redraws the like icon and
     * both numbers.
     */
    private void updateCounts(VodInfo vodInfo) {
        if (vodInfo == null) {
            return;
        }
        // A like count below 1 is replaced using VodManager's record: 1 if liked, otherwise 0. For
        // example, a server count of 0 for an entry the user liked shows 1.
        if (vodInfo.likeCount < 1) {
            if (VodManager.getInstance().isLiked(vodInfo.fullDate)) {
                vodInfo.likeCount = 1;
            } else {
                vodInfo.likeCount = 0;
            }
        }

        // The icon follows VodManager's like record, not the entry's iLiked flag.
        if (VodManager.getInstance().isLiked(vodInfo.fullDate)) {
            likeImage.setImageResource(R.drawable.ic_vod_like_full);
        } else {
            likeImage.setImageResource(R.drawable.ic_vod_like_empty);
        }

        likeCountText.setText(String.valueOf(vodInfo.likeCount));
        shareCountText.setText(String.valueOf(vodInfo.shareCount));
        // Writes the values back to the bound entry. Every caller in this class passes that same
        // field.
        this.vodInfo.likeCount = vodInfo.likeCount;
        this.vodInfo.shareCount = vodInfo.shareCount;
        this.vodInfo.iLiked = vodInfo.iLiked;
    }

    /**
     * Returns an empty string before any bind.
     */
    private String getGalvoRiaUrl() {
        if (null == vodInfo) {
            return "";
        }
        return VodManager.getInstance().getImgResourceUrl(vodInfo.image);
    }

    /**
     * Both helpers return an empty string before any bind, so the share text never contains
     * "null".
     */
    private String getVerseText() {
        return null == vodInfo ? "" : vodInfo.verse;
    }

    private String getVerseChapter() {
        return null == vodInfo ? "" : "-- " + vodInfo.reference;
    }

    /**
     * With the default thread mode, this runs on the posting thread and updates views, so
     * RefreshEvent must be posted from the main thread.
     */
    @Subscribe
    public void updateCount(RefreshEvent event) {
        updateCounts(vodInfo);
    }

    /**
     * Runs on the main thread. It plays the guide hand and hides it when the animation ends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showAnim(GuideAnimEvent event) {
        if (guideHandAnimation != null) {
            guideHandAnimation.setVisibility(View.VISIBLE);
            guideHandAnimation.playAnimation();
            // Old listeners are removed before adding a new one, so repeated events do not stack
            // end listeners on the same animation.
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

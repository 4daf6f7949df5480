/*
 * Shows one devotion in a square image card with its title, body text, author, like and share
 * counters and a read-mark button, all filled from the DodInfo passed to bind. bind starts a Glide
 * image load and a delayed fallback check that share the imageLoaded flag, so the default
 * background appears only if the real image has not arrived. Like, share and read taps change the
 * bound DodInfo and the local stores, then post a RefreshEvent. While attached, the view is
 * registered on the event bus, and its updateCount handler redraws the counters from that same
 * object. Detaching cancels the pending meta request and unregisters.
 */
package com.selravel.detail.view.widget;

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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.minovex.analytics.core.Analytics;
import com.minovex.library.base.DateUtils;
import com.minovex.library.base.Prefs;
import com.minovex.library.base.ScreenUtils;
import com.minovex.library.base.StringUtil;
import com.minovex.library.base.MainHandler;
import com.minovex.library.base.TypefaceUtils;
import com.minovex.library.common.net.model.BaseResponse;
import com.minovex.library.common.network.rx.RxHelper;
import com.selravel.network.bean.BaseSubscriber;
import com.minovex.library.common.network.rx.subscriber.EmptySubscriber;
import com.selravel.activity.CheckResultActivity;
import com.selravel.activity.ShowLargeImageActivity;
import com.selravel.base.App;
import com.selravel.detail.view.activity.DetailActivity;
import com.selravel.detail.text.select.OnSelectListener;
import com.selravel.detail.text.select.SelectableTextHelper;
import login2.RefreshEvent;
import com.selravel.event.PrayerDoneEvent;
import com.selravel.event.EventBusManager;
import com.selravel.home.model.DodInfo;
import com.selravel.home.model.VerseShareHelper;
import com.selravel.home.model.VodInfo;
import com.selravel.manager.DevotionManager;
import com.selravel.manager.VodManager;
import com.selravel.network.ApiClient;
import com.selravel.utils.ToastUtils;
import com.selravel.utils.ViewUtils2;
import com.selravel.widget.ColorfulAvatarView;
import com.selravel.yuku.alkitab.base.util.FontUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.Random;

import kjv.bible.kingjamesbible.R;
import rx.Subscription;

/**
 * Holds the bound devotion and redraws from it on attach, on bind and on each RefreshEvent, so its
 * counters follow changes made anywhere to the same DodInfo object.
 */
public class DetailView extends FrameLayout {

    private RelativeLayout amenLayout;
    private TextView amenText;
    private ImageView galvoRia;
    private TextView authorNameView;
    private TextView visitWebButton;
    private ImageView likeImage;
    private TextView likeText;
    private ImageView shareImage;
    private TextView shareText;
    private View dividerLine;
    private LinearLayout avatarContainerRoot;
    private ColorfulAvatarView avatarContainer;
    private ProgressBar loadingIndicator;
    private TextView disclaimerText;
    private TextView detailTitle;
    private TextView detailContent;
    private TextView verseTitle;
    private TextView verseContent;
    private TextView referenceText;
    private TextView prayerTitle;
    private TextView prayerContent;
    private TextView prayerCopyRight;
    private TextView verseText;
    private TextView nameText;

    /**
     * The pending devotion meta request; it is cancelled before each new bind request and on
     * detach.
     */
    private Subscription subscription;
    /**
     * The update and getter paths treat a null value here as nothing to show, returning early or
     * returning empty strings.
     */
    private VodInfo vodInfo;
    /**
     * The devotion from the last bind with a non-null argument; the click handlers change its
     * counts in place, so any other holder of the same object sees those changes.
     */
    private DodInfo dodInfo;
    /**
     * Set on every bind call, even when the DodInfo passed in is null.
     */
    private String source = "";
    private LottieAnimationView animationView;
    /**
     * Reset to false by bind; both fallback methods act only while it is still false.
     */
    private boolean imageLoaded;

    public DetailView(Context context) {
        super(context);
        initViews();
    }

    public DetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Redraws the counters from whatever was bound before attach, so counts changed while detached
     * show up again; the isRegistered guard keeps repeated attaches from registering twice.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateVodInfo(this.vodInfo);
        updateDodInfo(this.dodInfo);
        if (!EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().register(this);
        }
    }

    /**
     * Cancels only a request that is still running, and unregisters, so neither a late reply nor a
     * RefreshEvent updates the view after it leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
        if (EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().unregister(this);
        }
    }

    /**
     * Inflates with attachToRoot false and adds the root by hand; removeAllViews first means
     * repeated calls still leave one child. The image container gets the screen width as both
     * width and height, making it square, e.g. a 1080 px wide screen gives 1080 by 1080. Body text
     * size comes from the saved font preference, defaulting to 20 sp.
     */
    private void initViews() {
        removeAllViews();
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_datail, this, false);
        addView(root);
        RelativeLayout imgContainer = (RelativeLayout) ViewUtils2.findView(root, R.id.imgContainer);
        ViewGroup.LayoutParams cardParams = imgContainer.getLayoutParams();
        cardParams.width = ScreenUtils.getScreenWidth(getContext());
        cardParams.height = ScreenUtils.getScreenWidth(getContext());
        imgContainer.setLayoutParams(cardParams);
        this.galvoRia = (ImageView) ViewUtils2.findView(root, R.id.verseImg);
        this.amenText = (TextView) ViewUtils2.findView(root, R.id.tv_amen_devotion);
        this.amenLayout = (RelativeLayout) ViewUtils2.findView(root, R.id.rl_amen_devotion);
        this.verseText = (TextView) ViewUtils2.findView(root, R.id.verseText);
        this.verseText.setTypeface(TypefaceUtils.getTypeface());
        this.referenceText = (TextView) ViewUtils2.findView(root, R.id.reference);
        this.nameText = (TextView) ViewUtils2.findView(root, R.id.name);
        this.loadingIndicator = (ProgressBar) ViewUtils2.findView(root, R.id.loadingIndicator);
        this.likeImage = (ImageView) ViewUtils2.findView(root, R.id.likeImg);
        this.likeText = (TextView) ViewUtils2.findView(root, R.id.likeTv);
        this.shareImage = (ImageView) ViewUtils2.findView(root, R.id.shareImg);
        this.shareText = (TextView) ViewUtils2.findView(root, R.id.shareTv);
        this.detailTitle = (TextView) ViewUtils2.findView(root, R.id.detailTitle);
        this.detailTitle.setTypeface(TypefaceUtils.getTypeface());
        this.nameText.setTypeface(TypefaceUtils.getTypeface());
        this.detailContent = (TextView) ViewUtils2.findView(root, R.id.detailContent);
        this.detailContent.setTypeface(FontUtils.getFont());
        this.prayerTitle = (TextView) ViewUtils2.findView(root, R.id.prayerTitle);
        this.prayerTitle.setTypeface(TypefaceUtils.getTypeface());
        this.prayerContent = (TextView) ViewUtils2.findView(root, R.id.prayerContent);
        this.prayerCopyRight = (TextView) ViewUtils2.findView(root, R.id.prayerCopyRight);
        this.disclaimerText = (TextView) ViewUtils2.findView(root, R.id.disclaimTv);
        this.dividerLine = ViewUtils2.findView(root, R.id.dividerLine);
        this.visitWebButton = (TextView) ViewUtils2.findView(root, R.id.visitWebBtn);
        this.verseTitle = (TextView) ViewUtils2.findView(root, R.id.verseTitle);
        this.verseTitle.setTypeface(TypefaceUtils.getTypeface());
        this.verseContent = (TextView) ViewUtils2.findView(root, R.id.verseContent);
        this.avatarContainerRoot = (LinearLayout) ViewUtils2.findView(root, R.id.avatarContainerRoot);
        this.avatarContainer = (ColorfulAvatarView) ViewUtils2.findView(root, R.id.avatarContainer);
        this.authorNameView = (TextView) ViewUtils2.findView(root, R.id.userName);
        this.animationView = (LottieAnimationView) ViewUtils2.findView(root, R.id.animation_view);
        this.prayerCopyRight.setVisibility(View.GONE);
        this.detailContent.setTextSize(Prefs.getInt("key_save_vod_font_size", 20));
    }

    /**
     * A like count below 1, including a negative one, becomes 1 if the favorite store has this
     * fullDate and 0 otherwise, so a favorite never shows zero likes. It then draws both counts
     * and picks the filled or empty heart icon from the same store.
     */
    private void updateVodInfo(VodInfo vodInfo) {
        if (vodInfo == null) {
            return;
        }

        if (vodInfo.likeCount < 1) {
            if (VodManager.getInstance().isFavorite(vodInfo.fullDate)) {
                vodInfo.likeCount = 1;

            } else {
                vodInfo.likeCount = 0;
            }
        }

        this.likeText.setText(String.valueOf(vodInfo.likeCount));
        this.shareText.setText(String.valueOf(vodInfo.shareCount));
        if (VodManager.getInstance().isFavorite(vodInfo.fullDate)) {
            this.likeImage.setImageResource(R.drawable.ic_vod_like_full);
        } else {
            this.likeImage.setImageResource(R.drawable.ic_vod_like_empty);

        }
        this.vodInfo.likeCount = vodInfo.likeCount;
        this.vodInfo.shareCount = vodInfo.shareCount;
        this.vodInfo.iLiked = vodInfo.iLiked;
    }

    /**
     * Resolves the stored image key through VodManager; with no VodInfo the URL is empty.
     */
    private String getGalvoRiaUrl() {
        if (this.vodInfo == null) {
            return "";
        }

        return VodManager.getInstance().getImgResourceUrl(this.vodInfo.image);
    }

    private String getVerseText() {
        return vodInfo == null ? "" : vodInfo.verse;
    }

    /**
     * Prefixes the reference with two dashes, e.g. "John 3:16" becomes "-- John 3:16"; with no
     * VodInfo the result is empty.
     */
    private String getVerseChapter() {
        return vodInfo == null ? "" : "-- " + vodInfo.reference;
    }


    /**
     * Shows a devotion. With a null dodInfo only source changes and the view keeps its previous
     * content. The order matters here: imageLoaded is reset before the Glide load and before the
     * three-second post, so the fallback sees only this load's result.
     */
    public void bind(final Activity activity, final DodInfo dodInfo, String source) {
        this.source = source;
        if (dodInfo == null) {
            return;
        }
        Analytics.logPageEvent("detail_dod_show");
        this.dodInfo = dodInfo;
        imageLoaded = false;
        // detail image
        Glide.with(getContext().getApplicationContext()).load(
                VodManager.getInstance().getImgResourceUrl(dodInfo.image))
                .placeholder(new Random().nextBoolean() ? R.drawable.bg_vod_default_3 : R.drawable.bg_vod_default_4)
                .error(R.drawable.common_bg_vod_dod)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .listener(new RequestListener<Drawable>() {
                    // Hides the spinner and animation, then overlays the quote with its reference,
                    // and the title, as text where they are non-empty. It returns false so that
                    // Glide still puts the error drawable into the image view. imageLoaded stays
                    // false, so the delayed fallback can still run afterwards.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        Analytics.logEvent("dod_image_show_failed");
                        Analytics.logEvent("dod_image_set_success");
                        if (loadingIndicator != null) {
                            loadingIndicator.setVisibility(View.GONE);
                        }

                        if (animationView != null) {
                            animationView.setVisibility(View.GONE);
                            animationView.cancelAnimation();
                        }
                        if (verseText != null && referenceText != null) {
                            if (!StringUtil.isEmpty(dodInfo.quote)) {
                                verseText.setText(dodInfo.quote);
                                verseText.setVisibility(View.VISIBLE);
                                referenceText.setVisibility(View.VISIBLE);
                                referenceText.setText(dodInfo.reference);
                            }
                        }

                        if (nameText != null) {
                            if (!StringUtil.isEmpty(dodInfo.title)) {
                                nameText.setVisibility(View.VISIBLE);
                                nameText.setText(dodInfo.title);
                            }
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Analytics.logEvent("dod_image_show_success");
                        // Once true until the next bind, so later fallback checks do nothing.
                        imageLoaded = true;
                        if (loadingIndicator != null) {
                            loadingIndicator.setVisibility(View.GONE);
                        }

                        if (animationView != null) {
                            animationView.setVisibility(View.GONE);
                            animationView.cancelAnimation();
                        }
                        return false;
                    }
                })
                .centerCrop().into(this.galvoRia);
        // Checks three seconds later whether the image has arrived; the lambda captures this
        // bind's dodInfo, so the fallback text comes from the devotion bound at that moment.
        MainHandler.postDelayed(() -> DetailView.this.scheduleFallbackImage(dodInfo), 3000);
        galvoRia.setOnClickListener(this::onImageClick);
        // String.valueOf turns a null title into the text "null" instead of throwing.
        detailTitle.setText(String.valueOf(this.dodInfo.title));
        // Each <br><br> pair becomes a newline before the rest of the HTML is stripped, which
        // keeps paragraph breaks; inspiration must be non-null here.
        detailContent.setText(StringUtil.stripHtml(this.dodInfo.inspiration.replace("<br><br>", "\n")));
        if (detailContent != null) {
            // Makes the body text selectable with custom highlight and cursor colours; selecting
            // text logs an event, and copying also shows a toast.
            new SelectableTextHelper
                    .Builder(detailContent)
                    .setSelectedColor(Color.parseColor("#afe1f4"))
                    .setCursorSize(20.0F)
                    .setCursorHandleColor(Color.parseColor("#0d7aff"))
                    .build()
                    .setSelectListener(new OnSelectListener() {
                        @Override
                        public void onTextSelected(CharSequence quoteText) {
                            Analytics.logEvent("vod_copy");
                        }

                        @Override
                        public void onTextCopied(CharSequence quoteText) {
                            ToastUtils.showToast("Content copied");
                            Analytics.logEvent("vod_copy_succeed");
                        }
                    });
        }
        updateDodInfo(dodInfo);
        // The meta fetch runs at most once per DodInfo, because a matching reply sets isLoadInfo.
        // The counts are applied only when the reply is for the bound devotion's date and the
        // bound date is non-empty. Fetch errors are ignored and the local counts stay.
        if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
        // isLoadInfo lives on the DodInfo itself, so binding the same object again after a
        // successful fetch skips the network.
        if (!this.dodInfo.isLoadInfo) {
            this.subscription = ApiClient.getApi().getDevotionMeta(dodInfo.date, "meta")
                    .compose(RxHelper.applySchedulers())
                    .subscribe(new BaseSubscriber<BaseResponse<DodInfo>>() {
                        @Override
                        public void onNext(BaseResponse<DodInfo> response) {
                            final DodInfo newInfo = response.getData();
                            if (newInfo != null
                                    && !StringUtil.isEmpty(DetailView.this.dodInfo.date)
                                    && dodInfo.date.equals(newInfo.date)) {
                                DetailView.this.dodInfo.likeCount = newInfo.likeCount;
                                DetailView.this.dodInfo.shareCount = newInfo.shareCount;
                                DetailView.this.dodInfo.iLiked = newInfo.iLiked;
                                DetailView.this.dodInfo.isLoadInfo = true;
                                // The RefreshEvent reaches this view's updateCount, which redraws
                                // the counters with the fetched values.
                                EventBusManager.getInstance().post(new RefreshEvent());
                            }

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                    });
        }
        likeImage.setOnClickListener(this::onLikeClick);
        // The share handler needs the Activity given to bind, which it passes on to
        // VerseShareHelper.
        shareImage.setOnClickListener(v -> DetailView.this.onShareClick(activity, v));
        visitWebButton.setVisibility(View.GONE);
        avatarContainerRoot.setVisibility(View.VISIBLE);
        // The pastor handler is static because it only logs an event.
        avatarContainerRoot.setOnClickListener(DetailView::onPastorClick);
        // With no author, the avatar and name keep whatever an earlier bind set.
        if (dodInfo.author != null) {
            avatarContainer.setAvatar(dodInfo.author.avatar, Color.parseColor("#76dabd"));
            authorNameView.setText(dodInfo.author.name);
        }
        // Repeats the initViews step, so a font size saved after inflation takes effect on rebind.
        this.detailContent.setTextSize(Prefs.getInt("key_save_vod_font_size", 20));
        // Read state decides the amen button. When read, it shows the total read count in singular
        // or plural, e.g. 1 gives "1 devotion" and 3 gives "3 devotions". When unread, it shows
        // the amen string and background.
        if (DevotionManager.getInstance().isRead(dodInfo.date)) {
            int devotionCount = DevotionManager.getInstance().getReadCount();
            if (devotionCount == 1) {
                amenText.setText("You’ve read " + devotionCount + " devotion");
            } else {
                amenText.setText("You’ve read " + devotionCount + " devotions");
            }
            amenLayout.setBackgroundResource(R.drawable.vod_amen_prayed);
        } else {
            amenText.setText(R.string.amen);
            amenLayout.setBackgroundResource(R.drawable.vod_amen);
        }
        amenLayout.setOnClickListener(this::onAmenClick);
    }

    /**
     * Only an Activity context can report that it is destroyed; any other context counts as live.
     */
    private boolean isHostDestroyed() {
        Context context = getContext();
        return context instanceof Activity && ((Activity) context).isDestroyed();
    }

    // Falls back to a default background if the image has not loaded yet
    private void scheduleFallbackImage(DodInfo dodInfo) {
        // Does nothing once the image has loaded or the host Activity is destroyed. If at least
        // five seconds have passed since App.launchTime, it shows the fallback at once. Otherwise
        // it reposts showFallbackImage with a delay equal to the time elapsed since launch, e.g. a
        // check 4 s after launch retries 4 s later.
        if (!imageLoaded && !isHostDestroyed()) {
            Analytics.logEvent("dod_image_show_loading");
            if (System.currentTimeMillis() - App.launchTime >= 5 * 1000) {
                // Clearing cancels the in-flight request, so a late success cannot replace the
                // fallback background.
                Glide.with(galvoRia).clear(galvoRia);
                Analytics.logEvent("dod_image_show_failed");
                Analytics.logEvent("dod_image_set_success");
                if (loadingIndicator != null) {
                    loadingIndicator.setVisibility(View.GONE);
                }
                if (animationView != null) {
                    animationView.setVisibility(View.GONE);
                    animationView.cancelAnimation();
                }
                if (verseText != null && referenceText != null) {
                    if (!StringUtil.isEmpty(dodInfo.quote)) {
                        verseText.setText(dodInfo.quote);
                        verseText.setVisibility(View.VISIBLE);
                        referenceText.setVisibility(View.VISIBLE);
                        referenceText.setText(dodInfo.reference);
                    }
                }

                if (nameText != null) {
                    if (!StringUtil.isEmpty(dodInfo.title)) {
                        nameText.setVisibility(View.VISIBLE);
                        nameText.setText(dodInfo.title);
                    }
                }
                // Loads one of two bundled backgrounds, chosen at random, through the application
                // context.
                Glide.with(getContext().getApplicationContext()).load(
                        new Random().nextBoolean() ? R.drawable.bg_vod_default_3 : R.drawable.bg_vod_default_4)
                        .centerCrop().into(galvoRia);
            } else {
                MainHandler.postDelayed(() -> showFallbackImage(dodInfo), System.currentTimeMillis() - App.launchTime);
            }
        }

    }

    /**
     * The same fallback as the five-second branch of scheduleFallbackImage, applied after the
     * retry delay with the same imageLoaded and destroyed-host guards, since the image may have
     * loaded in the meantime.
     */
    private void showFallbackImage(DodInfo dodInfo) {
        if (!imageLoaded && !isHostDestroyed()) {
            Glide.with(galvoRia).clear(galvoRia);
            Analytics.logEvent("dod_image_show_failed");
            Analytics.logEvent("dod_image_set_success");
            if (loadingIndicator != null) {
                loadingIndicator.setVisibility(View.GONE);
            }
            if (animationView != null) {
                animationView.setVisibility(View.GONE);
                animationView.cancelAnimation();
            }
            if (verseText != null && referenceText != null) {
                if (!StringUtil.isEmpty(dodInfo.quote)) {
                    verseText.setText(dodInfo.quote);
                    verseText.setVisibility(View.VISIBLE);
                    referenceText.setVisibility(View.VISIBLE);
                    referenceText.setText(dodInfo.reference);
                }
            }

            if (nameText != null) {
                if (!StringUtil.isEmpty(dodInfo.title)) {
                    nameText.setVisibility(View.VISIBLE);
                    nameText.setText(dodInfo.title);
                }
            }
            Glide.with(getContext().getApplicationContext()).load(
                    new Random().nextBoolean() ? R.drawable.bg_vod_default_3 : R.drawable.bg_vod_default_4)
                    .centerCrop().into(galvoRia);
        }

    }

    /**
     * Opens the full-size viewer for this devotion, passing the date in full form as both date
     * arguments.
     */
    private void onImageClick(View v) {
        Analytics.logPageEvent("detail_dod_image_click");
        Analytics.logEvent("dod_image");
        String fullDate = dodInfo.date;
        // A four-character date gets the year prepended
        if (dodInfo.date != null && dodInfo.date.length() == 4) {
            // Only the first four characters of getCurrentYear are used, so the result is a
            // four-character year followed by the four-character date, eight characters in all.
            fullDate = DateUtils.getCurrentYear().substring(0, 4) + dodInfo.date;
        }
        // The URL here is the raw image field, not the getImgResourceUrl form used for the card's
        // Glide load.
        ShowLargeImageActivity.start(getContext(), 0, getDevotionImageUrl(), "dod", fullDate, fullDate, null, false, false);
    }

    /**
     * Liked state comes from DevotionManager's local store, not from iLiked. Unliking only changes
     * local state and decrements the count, while liking also sends a request whose result
     * EmptySubscriber discards. Both paths post RefreshEvent so updateDodInfo redraws, e.g. a
     * count of 4 becomes 5 on like and goes back to 4 on unlike.
     */
    private void onLikeClick(View v) {
        Analytics.logPageEvent("detail_dod_like_click");
        Analytics.logEvent("dod_fav");
        if (DevotionManager.getInstance().isLiked(dodInfo.date)) {
            dodInfo.iLiked = false;
            dodInfo.likeCount--;
            DevotionManager.getInstance().unlike(dodInfo.date);
            EventBusManager.getInstance().post(new RefreshEvent());
        } else {
            ApiClient.getApi().likeDevotion(dodInfo.date, "text", "false")
                    .compose(RxHelper.applySchedulers())
                    .subscribe(new EmptySubscriber());
            dodInfo.iLiked = true;
            dodInfo.likeCount++;
            DevotionManager.getInstance().like(dodInfo.date);
            EventBusManager.getInstance().post(new RefreshEvent());
        }
    }

    /**
     * Increments the share count before the share sheet opens; the request result is discarded, so
     * the local increment stays either way. The shared text is the dod_share_ahead string followed
     * by the raw inspiration.
     */
    private void onShareClick(Activity activity, View v) {
        Analytics.logPageEvent("detail_dod_share_click");
        Analytics.logEvent("dod_share");
        ApiClient.getApi().shareDevotion(dodInfo.date, "text", "false")
                .compose(RxHelper.applySchedulers())
                .subscribe(new EmptySubscriber());
        dodInfo.shareCount++;
        EventBusManager.getInstance().post(new RefreshEvent());
        new VerseShareHelper().share(activity, dodInfo.title,
                getContext().getString(R.string.dod_share_ahead) + dodInfo.inspiration, dodInfo);
    }

    private static void onPastorClick(View v) {
        Analytics.logEvent("dod_pastor");
    }

    /**
     * Marks the devotion read only once, and later taps return early. The count is read after
     * marking, so it includes this devotion; the first read shows "1 devotion". It posts a
     * RefreshEvent of type 1, a PrayerDoneEvent only when hosted in DetailActivity, and then opens
     * CheckResultActivity.
     */
    private void onAmenClick(View v) {
        if (DevotionManager.getInstance().isRead(dodInfo.date)) {
            return;
        }
        DevotionManager.getInstance().markRead(dodInfo.date);
        amenLayout.setBackgroundResource(R.drawable.vod_amen_prayed);
        int devotionCount = DevotionManager.getInstance().getReadCount();
        if (devotionCount == 1) {
            amenText.setText("You’ve read " + devotionCount + " devotion");
        } else {
            amenText.setText("You’ve read " + devotionCount + " devotions");
        }
        EventBusManager.getInstance().post(new RefreshEvent().setType(1));
        if (getContext() instanceof DetailActivity) {
            EventBusManager.getInstance().post(new PrayerDoneEvent());
        }
        CheckResultActivity.start(getContext(), "devotion");
        Analytics.logPageEvent("devotion_detail_click", "action", "devotion_check");
        Analytics.logEvent("dod_check");

    }

    /**
     * Same normalisation as updateVodInfo, but keyed by date in DevotionManager's liked store. A
     * count below 1 becomes 1 when liked and 0 otherwise, and the corrected value is kept on the
     * object, so later redraws start from it.
     */
    private void updateDodInfo(DodInfo dodInfo) {
        if (dodInfo == null) {
            return;
        }

        if (dodInfo.likeCount < 1) {
            if (DevotionManager.getInstance().isLiked(dodInfo.date)) {
                dodInfo.likeCount = 1;

            } else {
                dodInfo.likeCount = 0;
            }
        }

        this.likeText.setText(String.valueOf(dodInfo.likeCount));
        this.shareText.setText(String.valueOf(dodInfo.shareCount));
        if (DevotionManager.getInstance().isLiked(dodInfo.date)) {
            this.likeImage.setImageResource(R.drawable.ic_vod_like_full);
        } else {
            this.likeImage.setImageResource(R.drawable.ic_vod_like_empty);

        }
        this.dodInfo.likeCount = dodInfo.likeCount;
        this.dodInfo.shareCount = dodInfo.shareCount;
        this.dodInfo.iLiked = dodInfo.iLiked;
    }

    /**
     * Empty when no devotion is bound or its image is empty; otherwise the image field is returned
     * unchanged.
     */
    private String getDevotionImageUrl() {
        return (this.dodInfo == null
                || StringUtil.isEmpty(this.dodInfo.image)) ? "" : this.dodInfo.image;
    }

    /**
     * Runs for every RefreshEvent, including the ones this view posts itself, and redraws both the
     * VoD and devotion counters.
     */
    @Subscribe
    public void updateCount(RefreshEvent event) {
        updateVodInfo(this.vodInfo);
        updateDodInfo(this.dodInfo);
    }
}

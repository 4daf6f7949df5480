/*
 * Shows one devotion on a detail screen: a square header image with a loading animation, the
 * devotion's title and text, like and share counts, an author row and an Amen button that marks
 * the devotion as read. bindDod fills each part from a DodInfo. It starts the Glide image load and
 * arms a three-second fallback that puts in a default background if the image has still not
 * loaded. When the record has no counts yet, it also fetches them from the server. The reply posts
 * a RefreshEvent, which updateCount receives while the view is attached, so counts are redrawn
 * through the same updateDodLikes path used on attach. The imageLoaded flag is shared between the
 * Glide listener and the fallbacks, and the single subscription is cancelled on rebind and on
 * detach.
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
import com.minovex.library.common.network.rx.RxUtils;
import com.selravel.network.bean.BaseSubscriber;
import com.selravel.activity.CheckResultActivity;
import com.selravel.activity.ShowLargeImageActivity;
import com.selravel.base.App;
import com.selravel.detail.view.activity.DetailActivity;
import com.selravel.detail.text.select.OnSelectListener;
import com.selravel.detail.text.select.SelectableTextHelper;
import com.selravel.event.EventBusManager;
import com.selravel.event.PrayerDoneEvent;
import login2.RefreshEvent;
import com.selravel.home.model.DodInfo;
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

public class DetailNewView extends FrameLayout {
    private ImageView galvoRia;
    private TextView verseText;
    private TextView referenceText;
    private TextView devotionName;
    private ProgressBar loadingIndicator;
    private ImageView likeImage;
    private TextView likeText;
    private ImageView shareImage;
    private TextView shareText;
    private TextView detailTitle;
    private TextView detailContent;
    private TextView prayerTitle;
    private TextView prayerContent;
    private TextView prayerCopyRight;

    private TextView disclaimText;
    private View dividerLine;
    private TextView visitWebButton;
    private TextView verseTitle;
    private TextView verseContent;
    private LinearLayout avatarContainerRoot;
    private ColorfulAvatarView avatarContainer;
    private TextView userName;
    private LottieAnimationView animationView;
    private TextView amenText;
    private RelativeLayout amenContainer;

    /**
     * Set by bindDod before its null check, so it changes even when the passed DodInfo is null.
     */
    private String source = "";
    /**
     * Read by the vod helpers and updateVodLikes; while it is null the helpers return empty
     * strings and updateVodLikes does nothing.
     */
    private VodInfo vodInfo;
    private DodInfo dodInfo;
    /**
     * Set to false at each bindDod and to true only in Glide's onResourceReady; scheduleFallback
     * and showFallback check it so they leave a loaded image in place.
     */
    private boolean imageLoaded;

    /**
     * The pending devotion-meta request. Only one is kept; it is cancelled before bindDod starts a
     * new one and when the view is detached, so its reply is not delivered afterwards.
     */
    private Subscription subscription;

    public DetailNewView(Context context) {
        super(context);
        initViews();
    }

    public DetailNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DetailNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Counts are redrawn first, since they may have changed while the view was detached and no
     * RefreshEvent reached it. The isRegistered check matters because greenrobot EventBus throws
     * if the same subscriber registers twice.
     */
    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateVodLikes(vodInfo);
        updateDodLikes(dodInfo);
        if (!EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().register(this);
        }
    }

    /**
     * Cancelling the request and unregistering keeps updateCount and the server reply from running
     * on a detached view, and drops the bus's reference to it.
     */
    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().unregister(this);
        }
    }

    private void initViews() {
        // Clearing first keeps a repeated call from stacking a second copy of the layout.
        removeAllViews();
        View child = LayoutInflater.from(getContext()).inflate(R.layout.view_datail_new, this, false);
        addView(child);

        RelativeLayout imageContainer = (RelativeLayout) ViewUtils2.findView(child, R.id.imgContainer);
        // The image container is forced to a square whose side is the screen width, whatever the
        // layout says; for example, a 1080 px wide screen gives a 1080 x 1080 header.
        ViewGroup.LayoutParams imageContainerParam = imageContainer.getLayoutParams();
        imageContainerParam.width = ScreenUtils.getScreenWidth(getContext());
        imageContainerParam.height = ScreenUtils.getScreenWidth(getContext());
        imageContainer.setLayoutParams(imageContainerParam);

        amenText = (TextView) ViewUtils2.findView(child, R.id.tv_amen_devotion);
        amenContainer = (RelativeLayout) ViewUtils2.findView(child, R.id.rl_amen_devotion);
        galvoRia = (ImageView) ViewUtils2.findView(child, R.id.verseImg);

        verseText = (TextView) ViewUtils2.findView(child, R.id.verseText);
        verseText.setTypeface(TypefaceUtils.getTypeface());
        referenceText = (TextView) ViewUtils2.findView(child, R.id.reference);
        devotionName = (TextView) ViewUtils2.findView(child, R.id.name);
        loadingIndicator = (ProgressBar) ViewUtils2.findView(child, R.id.loadingIndicator);

        likeImage = (ImageView) ViewUtils2.findView(child, R.id.likeImg);
        likeText = (TextView) ViewUtils2.findView(child, R.id.likeTv);
        shareImage = (ImageView) ViewUtils2.findView(child, R.id.shareImg);
        shareText = (TextView) ViewUtils2.findView(child, R.id.shareTv);

        detailTitle = (TextView) ViewUtils2.findView(child, R.id.detailTitle);
        detailTitle.setTypeface(TypefaceUtils.getTypeface());
        devotionName.setTypeface(TypefaceUtils.getTypeface());
        detailContent = (TextView) ViewUtils2.findView(child, R.id.detailContent);
        detailContent.setTypeface(FontUtils.getContentTypeface());
        prayerTitle = (TextView) ViewUtils2.findView(child, R.id.prayerTitle);
        prayerTitle.setTypeface(TypefaceUtils.getTypeface());
        prayerContent = (TextView) ViewUtils2.findView(child, R.id.prayerContent);

        prayerCopyRight = (TextView) ViewUtils2.findView(child, R.id.prayerCopyRight);
        disclaimText = (TextView) ViewUtils2.findView(child, R.id.disclaimTv);
        dividerLine = ViewUtils2.findView(child, R.id.dividerLine);
        visitWebButton = (TextView) ViewUtils2.findView(child, R.id.visitWebBtn);
        verseTitle = (TextView) ViewUtils2.findView(child, R.id.verseTitle);
        verseTitle.setTypeface(TypefaceUtils.getTypeface());
        verseContent = (TextView) ViewUtils2.findView(child, R.id.verseContent);
        avatarContainerRoot = (LinearLayout) ViewUtils2.findView(child, R.id.avatarContainerRoot);
        avatarContainer = (ColorfulAvatarView) ViewUtils2.findView(child, R.id.avatarContainer);
        userName = (TextView) ViewUtils2.findView(child, R.id.userName);
        animationView = (LottieAnimationView) ViewUtils2.findView(child, R.id.animation_view);

        prayerCopyRight.setVisibility(GONE);

        // Size in sp comes from the key_save_vod_font_size preference, or 20 when unset. bindDod
        // applies it again, so a changed value is picked up on rebind.
        detailContent.setTextSize(Prefs.getInt("key_save_vod_font_size", 20));
    }

    /**
     * A like count below 1 becomes 1 when the date is a local favorite and 0 otherwise. For
     * example, a server count of 0 with a favorite shows 1, and -3 without one shows 0; counts of
     * 1 or more are shown unchanged. The heart icon follows the favorite state, not the count.
     */
    private void updateVodLikes(VodInfo vodInfo) {
        if (vodInfo == null) return;
        if (vodInfo.likeCount < 1) {
            if (VodManager.getInstance().isFavorite(vodInfo.fullDate)) {
                vodInfo.likeCount = 1;
            } else {
                vodInfo.likeCount = 0;
            }
        }
        likeText.setText(String.valueOf(vodInfo.likeCount));
        shareText.setText(String.valueOf(vodInfo.shareCount));
        if (VodManager.getInstance().isFavorite(vodInfo.fullDate)) {
            likeImage.setImageResource(R.drawable.ic_vod_like_full);
        } else {
            likeImage.setImageResource(R.drawable.ic_vod_like_empty_new);
        }

        // Copies the adjusted values into the field; both callers pass that field, so here it is
        // the same object.
        this.vodInfo.likeCount = vodInfo.likeCount;
        this.vodInfo.shareCount = vodInfo.shareCount;
        this.vodInfo.iLiked = vodInfo.iLiked;
    }

    /**
     * Resolves the stored image name to a URL through VodManager, or returns an empty string when
     * no VodInfo is held.
     */
    private String getGalvoRiaUrl() {
        if (vodInfo == null) return "";
        return VodManager.getInstance().getImgResourceUrl(vodInfo.image);
    }

    private String getVerseText() {
        return vodInfo == null ? "" : vodInfo.verse;
    }

    /**
     * Prefixes "-- " to the reference, so "John 3:16" becomes "-- John 3:16".
     */
    private String getVerseChapter() {
        return vodInfo == null ? "" : "-- " + vodInfo.reference;
    }

    public void bindDod(Activity context, final DodInfo info, String source) {
        this.source = source;
        if (info == null) return;
        Analytics.reportEvent("detail_dod_show");
        this.dodInfo = info;
        // Reset before the load, so the fallback armed by this bind reads the state of the new
        // image.
        imageLoaded = false;
        // The placeholder is picked at random from two default backgrounds. The listener returns
        // false, so Glide still puts the error drawable or the loaded image into galvoRia.
        Glide.with(getContext().getApplicationContext())
            .load(VodManager.getInstance().getImgResourceUrl(dodInfo.image)).placeholder(new Random().nextBoolean() ? R.drawable.bg_vod_default_3 : R.drawable.bg_vod_default_4)
            .error(R.drawable.common_bg_vod_dod).diskCacheStrategy(DiskCacheStrategy.DATA)
            .listener(new RequestListener<Drawable>() {
                // On failure the loading views are hidden. The devotion's quote with its
                // reference, and its title, are drawn over the image, each only when non-empty.
                // scheduleFallback and showFallback repeat the same block.
                @Override public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    Analytics.logEvent("dod_image_show_failed");
                    Analytics.logEvent("dod_image_set_success");
                    if (loadingIndicator != null) {
                        loadingIndicator.setVisibility(GONE);
                    }
                    if (animationView != null) {
                        animationView.setVisibility(GONE);
                        animationView.cancelAnimation();
                    }
                    if (verseText != null && referenceText != null) {
                        if (!StringUtil.isEmpty(info.quote)) {
                            verseText.setText(info.quote);
                            verseText.setVisibility(VISIBLE);
                            referenceText.setVisibility(VISIBLE);
                            referenceText.setText(info.reference);
                        }
                    }
                    if (devotionName != null) {
                        if (!StringUtil.isEmpty(info.title)) {
                            devotionName.setVisibility(VISIBLE);
                            devotionName.setText(info.title);
                        }
                    }
                    return false;
                }

                // Marks the image as loaded, which turns any pending fallback into a no-op, and
                // hides the loading animation.
                @Override public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    Analytics.logEvent("dod_image_show_success");
                    imageLoaded = true;
                    if (loadingIndicator != null) {
                        loadingIndicator.setVisibility(GONE);
                    }
                    if (animationView != null) {
                        animationView.setVisibility(GONE);
                        animationView.cancelAnimation();
                    }
                    return false;
                }
            })
            .centerCrop()
            .into(galvoRia);
        // Three seconds after binding, scheduleFallback checks whether the image arrived. The
        // lambda holds this bind's info, so any text the fallback draws comes from it.
        MainHandler.postDelayed(() -> scheduleFallback(info), 3000L);

        galvoRia.setOnClickListener(this::onImageClick);
        // String.valueOf turns a null title into the text "null".
        detailTitle.setText(String.valueOf(dodInfo.title));
        // dodInfo.inspiration must be non-null here, or replace throws. Double breaks become newlines
        // before the HTML is parsed.
        detailContent.setText(StringUtil.stripHtml(dodInfo.inspiration.replace("<br><br>", "\n")));
        if (detailContent != null) {
            // Makes the devotion text selectable with custom highlight and cursor colors.
            // Selecting and copying are both logged, and copying also shows a toast.
            SelectableTextHelper.Builder builder = new SelectableTextHelper.Builder(detailContent);
            builder.setSelectedColor(Color.parseColor("#afe1f4"))
                .setCursorSize(20.0F)
                .setCursorHandleColor(Color.parseColor("#0d7aff"))
                .build()
                .setSelectListener(new OnSelectListener() {
                    @Override public void onTextSelected(CharSequence copyContent) {
                        Analytics.logEvent("vod_copy");
                    }

                    @Override public void onTextCopied(CharSequence copyContent) {
                        ToastUtils.show("Content copied");
                        Analytics.logEvent("vod_copy_succeed");
                    }
                });
        }
        // Draws counts from the local data now; server values, if fetched, arrive later through
        // RefreshEvent.
        updateDodLikes(dodInfo);
        // A request from an earlier bind is cancelled so its reply cannot land on this devotion.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // isLoadInfo is set once a reply is applied, so the same DodInfo object is not fetched
        // again while it stays true.
        if (!dodInfo.isLoadInfo) {
            subscription = ApiClient.getApi().getDevotionMeta(dodInfo.date, "meta")
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseSubscriber<BaseResponse<DodInfo>>() {
                    @Override public void onNext(BaseResponse<DodInfo> response) {
                        //获取Devotion Meta成功，更新数据
                        DodInfo data = response.getData();
                        // The response is applied only if it is for the bound devotion's date and
                        // the date is non-empty. The posted RefreshEvent makes updateCount here
                        // redraw the counts.
                        if (data != null && !StringUtil.isEmpty(DetailNewView.this.dodInfo.date)) {
                            if (info.date.equals(data.date)) {
                                DetailNewView.this.dodInfo.likeCount = data.likeCount;
                                DetailNewView.this.dodInfo.shareCount = data.shareCount;
                                DetailNewView.this.dodInfo.iLiked = data.iLiked;
                                DetailNewView.this.dodInfo.isLoadInfo = true;
                                // The event reaches updateCount only while this view is
                                // registered. Otherwise the new counts appear at the next attach,
                                // through onAttachedToWindow.
                                EventBusManager.getInstance().post(new RefreshEvent());
                            }
                        }
                    }

                    @Override public void onError(Throwable e) {
                    }
                });
        }
        // The web button is hidden and the author row shown for every devotion. Avatar and name
        // are filled only when an author is present, so a null author leaves whatever an earlier
        // bind put there.
        visitWebButton.setVisibility(GONE);
        avatarContainerRoot.setVisibility(VISIBLE);
        avatarContainerRoot.setOnClickListener(DetailNewView::onPastorClick);

        if (dodInfo.author != null) {
            avatarContainer.setAvatar(dodInfo.author.avatar, Color.parseColor("#76dabd"));

            userName.setText(dodInfo.author.name);
        }

        if (prayerCopyRight != null) {
            prayerCopyRight.setVisibility(GONE);
            prayerCopyRight.setText(String.format(getResources().getString(R.string.vod_copyright), DateUtils.format("yyyy")));
        }

        detailContent.setTextSize(Prefs.getInt("key_save_vod_font_size", 20));

        // The button reads either "Amen" or the number of devotions read, with the singular
        // "devotion" only for exactly 1; for example, 3 gives "You’ve read 3 devotions".
        if (DevotionManager.getInstance().isChecked(dodInfo.date)) {
            int count = DevotionManager.getInstance().getCheckedCount();
            if (count == 1) {
                amenText.setText("You’ve read " + count + " devotion");
            } else {
                amenText.setText("You’ve read " + count + " devotions");
            }
            amenContainer.setBackgroundResource(R.drawable.vod_amen_prayed);
        } else {
            amenText.setText("Amen");
            amenContainer.setBackgroundResource(R.drawable.vod_amen);
        }

        amenContainer.setOnClickListener(this::onAmenClick);
    }

    /**
     * Only an Activity context can be checked; any other context counts as not destroyed.
     */
    private boolean isHostDestroyed() {
        Context context = getContext();
        return context instanceof Activity && ((Activity) context).isDestroyed();
    }

    // Shows the default image if the devotion image has not loaded yet.
    private void scheduleFallback(DodInfo info) {
        if (!imageLoaded && !isHostDestroyed()) {
            Analytics.logEvent("dod_image_show_loading");
            // Within the first five seconds after App.launchTime, the fallback is put off by the
            // time elapsed since launch. For example, 3200 ms after launch it waits another 3200
            // ms before calling showFallback. Later than that, the default background is shown at
            // once.
            if (System.currentTimeMillis() - App.launchTime < 5_000) {
                long delta = System.currentTimeMillis() - App.launchTime;
                MainHandler.postDelayed(() -> showFallback(info), delta);
            } else {
                // Clearing cancels the pending Glide request on galvoRia, so a late image or error
                // does not replace the default background that follows.
                Glide.with(galvoRia).clear(galvoRia);
                Analytics.logEvent("dod_image_show_failed");
                Analytics.logEvent("dod_image_set_success");
                if (loadingIndicator != null) {
                    loadingIndicator.setVisibility(GONE);
                }
                if (animationView != null) {
                    animationView.setVisibility(GONE);
                    animationView.cancelAnimation();
                }
                if (verseText != null && referenceText != null) {
                    if (!StringUtil.isEmpty(info.quote)) {
                        verseText.setText(info.quote);
                        verseText.setVisibility(VISIBLE);
                        referenceText.setVisibility(VISIBLE);
                        referenceText.setText(info.reference);
                    }
                }
                if (devotionName != null) {
                    if (!StringUtil.isEmpty(info.title)) {
                        devotionName.setVisibility(VISIBLE);
                        devotionName.setText(info.title);
                    }
                }
                // One of the two default backgrounds is picked at random and loaded with the
                // application context, so this request is bound to the app's lifecycle rather than
                // the host's.
                Glide.with(getContext().getApplicationContext())
                    .load(new Random().nextBoolean() ? R.drawable.bg_vod_default_3 : R.drawable.bg_vod_default_4)
                    .centerCrop()
                    .into(galvoRia);
            }
        }
    }

    private void showFallback(DodInfo info) {
        // Both checks are repeated because time has passed since scheduling; after them, this does
        // the same as the late branch of scheduleFallback.
        if (!imageLoaded && !isHostDestroyed()) {
            Glide.with(galvoRia).clear(galvoRia);
            Analytics.logEvent("dod_image_show_failed");
            Analytics.logEvent("dod_image_set_success");
            if (loadingIndicator != null) {
                loadingIndicator.setVisibility(GONE);
            }
            if (animationView != null) {
                animationView.setVisibility(GONE);
                animationView.cancelAnimation();
            }
            if (verseText != null && referenceText != null) {
                if (!StringUtil.isEmpty(info.quote)) {
                    verseText.setText(info.quote);
                    verseText.setVisibility(VISIBLE);
                    referenceText.setVisibility(VISIBLE);
                    referenceText.setText(info.reference);
                }
            }
            if (devotionName != null) {
                if (!StringUtil.isEmpty(info.title)) {
                    devotionName.setVisibility(VISIBLE);
                    devotionName.setText(info.title);
                }
            }
            Glide.with(getContext().getApplicationContext())
                .load(new Random().nextBoolean() ? R.drawable.bg_vod_default_3 : R.drawable.bg_vod_default_4)
                .centerCrop()
                .into(galvoRia);
        }
    }

    private void onImageClick(View v) {
        Analytics.reportEvent("detail_dod_image_click");
        Analytics.logEvent("dod_image");
        String showDate;
        // A date of length 4 becomes eight characters: the first four characters of
        // DateUtils.getCurrentDate() followed by the date. Any other length, or null, passes
        // through unchanged.
        if (dodInfo.date != null && dodInfo.date.length() == 4) {
            showDate = DateUtils.getCurrentDate().substring(0, 4) + dodInfo.date;
        } else {
            showDate = dodInfo.date;
        }
        // Passes the raw image field, not the URL that VodManager.getImgResourceUrl builds for the
        // header, and the same date string fills two arguments.
        ShowLargeImageActivity.start(getContext(), 0, getDevotionImageUrl(), "dod", showDate, showDate, null, false, false);
    }

    /**
     * Only logs the tap; the author row has no other action.
     */
    private static void onPastorClick(View v) {
        Analytics.logEvent("dod_pastor");
    }

    private void onAmenClick(View v) {
        // Checking a devotion is one-way: a tap on an already checked devotion does nothing.
        if (DevotionManager.getInstance().isChecked(dodInfo.date)) return;

        DevotionManager.getInstance().check(dodInfo.date);
        amenContainer.setBackgroundResource(R.drawable.vod_amen_prayed);
        int count = DevotionManager.getInstance().getCheckedCount();
        if (count == 1) {
            amenText.setText("You’ve read " + count + " devotion");
        } else {
            amenText.setText("You’ve read " + count + " devotions");
        }

        // A RefreshEvent of type 1 also reaches this view's own updateCount. PrayerDoneEvent is
        // posted only when the host is DetailActivity.
        EventBusManager.getInstance().post(new RefreshEvent().setType(1));
        if (getContext() instanceof DetailActivity) {
            EventBusManager.getInstance().post(new PrayerDoneEvent());
        }
        // The result screen opens after both events are posted.
        CheckResultActivity.start(getContext(), "devotion");
        Analytics.reportEvent("devotion_detail_click", "action", "devotion_check");
        Analytics.logEvent("dod_check");
    }

    /**
     * Applies the same below-1 adjustment as updateVodLikes but uses DevotionManager's liked
     * state, and leaves the like icon unchanged.
     */
    private void updateDodLikes(DodInfo dodInfo) {
        if (dodInfo == null) return;
        if (dodInfo.likeCount < 1) {
            if (DevotionManager.getInstance().isLiked(dodInfo.date)) {
                dodInfo.likeCount = 1;
            } else {
                dodInfo.likeCount = 0;
            }
        }

        likeText.setText(String.valueOf(dodInfo.likeCount));
        shareText.setText(String.valueOf(dodInfo.shareCount));

        this.dodInfo.likeCount = dodInfo.likeCount;
        this.dodInfo.shareCount = dodInfo.shareCount;
        this.dodInfo.iLiked = dodInfo.iLiked;
    }

    /**
     * Returns the image field as stored, or an empty string when there is no devotion or no image.
     */
    private String getDevotionImageUrl() {
        return dodInfo != null && !StringUtil.isEmpty(dodInfo.image) ? dodInfo.image : "";
    }

    /**
     * EventBus calls this for each posted RefreshEvent, whatever its type, while the view is
     * registered. It redraws both sets of counts from the fields.
     */
    @Subscribe
    public void updateCount(RefreshEvent event) {
        updateVodLikes(vodInfo);
        updateDodLikes(dodInfo);
    }
}

/*
 * Shows one verse card in the home feed. bindVod gets the VodInfo for a date from a static
 * per-date cache or from VodManager, loads its image with Glide, and asks ApiClient once per
 * cached entry for the like and share counts. Taps on the image or the read-more view open the
 * detail screen. Like and share taps change the counts and favorite state locally and post a
 * RefreshEvent, so every attached card, this one included, re-runs refreshLikeState and redraws
 * its like icon. bindVod must run before any tap, since the handlers read the bound vod.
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
import com.minovex.analytics.core.Analytics;
import com.minovex.library.base.DateUtils;
import com.minovex.library.base.DisplayUtil;
import com.minovex.library.base.FontUtil;
import com.minovex.library.base.StringUtil;
import com.minovex.library.common.net.model.BaseResponse;
import com.minovex.library.common.network.rx.RxUtils;
import com.minovex.library.common.net.rx.subscriber.DataSubscriber;
import com.minovex.library.common.network.rx.subscriber.SimpleSubscriber;
import com.selravel.base.App;
import com.selravel.detail.spec.DetailEntry;
import com.selravel.detail.view.activity.DetailActivity;
import com.selravel.event.EventBusManager;
import login2.RefreshEvent;
import com.selravel.home.model.VerseShareHelper;
import com.selravel.home.model.VodInfo;
import com.selravel.manager.VodManager;
import com.selravel.network.ApiClient;
import com.selravel.utils.ViewUtils2;

import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;

import kjv.bible.kingjamesbible.R;
import rx.Subscription;

public class HomeCytaVelItemView extends FrameLayout {
    // Verses already loaded, keyed by date
    private static HashMap<String, VodInfo> verseCache = new HashMap<>();
    private RelativeLayout imageContainer;
    private TextView titleView;
    private ImageView galvoRia;
    private ImageView likeImage;
    private ImageView shareImage;
    private ProgressBar loadingIndicator;
    private TextView verseText;
    private TextView referenceText;
    private View readMoreView;
    /**
     * Pending count request from the latest bindVod. It is cancelled on rebind and on detach so
     * its callback does not run for a card that shows something else.
     */
    private Subscription subscription;
    /**
     * Data the card currently shows, usually the cached or VodManager object rather than the one
     * passed to bindVod; null until the first bind with a non-null argument.
     */
    private VodInfo vod;
    /**
     * True once a like was added during the current binding. bindVod resets it, and a tap can undo
     * a like only while it is true.
     */
    private boolean counted = false;

    public HomeCytaVelItemView(Context context) {
        super(context);
        initViews();
    }

    public HomeCytaVelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HomeCytaVelItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshLikeState(vod);
        if (!EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Mirrors onAttachedToWindow: it drops the pending count request and leaves the event bus,
        // so a detached card gets no more refresh events.
        super.onDetachedFromWindow();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        if (EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().unregister(this);
        }
    }

    /**
     * Called from every constructor. It clears any children, inflates the card layout without
     * attaching it, adds that layout as the only child, and keeps the inner views that binding and
     * the click handlers use.
     */
    private void initViews() {
        removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_home_vod_card, this, false);
        addView(view);
        imageContainer = (RelativeLayout) ViewUtils2.findView(view, R.id.imgContainer);
        titleView = (TextView) ViewUtils2.findView(view, R.id.vodTitle);
        titleView.setTypeface(FontUtil.getTypeface());
        galvoRia = (ImageView) ViewUtils2.findView(view, R.id.verseImg);
        likeImage = (ImageView) ViewUtils2.findView(view, R.id.likeImg);
        shareImage = (ImageView) ViewUtils2.findView(view, R.id.shareImg);
        loadingIndicator = (ProgressBar) ViewUtils2.findView(view, R.id.loadingIndicator);
        verseText = (TextView) ViewUtils2.findView(view, R.id.verseText);
        referenceText = (TextView) ViewUtils2.findView(view, R.id.reference);
        readMoreView = ViewUtils2.findView(view, R.id.txtv_read_more_d);

    }

    /**
     * May be called again on the same view. Each call resets counted, replaces every click
     * listener and cancels the earlier count request. A null argument leaves the previous binding
     * untouched.
     */
    public void bindVod(VodInfo vod) {
        if (vod == null) {
            return;
        }
        this.vod = vod;
        counted = false;
        final String date = this.vod.date;
        // Lookup order is the static cache, then VodManager. When VodManager has nothing for the
        // date, the passed object is used and nothing is cached, so the next bind of that date
        // asks VodManager again.
        if (verseCache.get(date) != null) {
            this.vod = verseCache.get(date);
        } else {
            this.vod = VodManager.getInstance().getVod(getContext(), date);
            if (this.vod != null) {
                // fullDate is set before completeVod and date is written back after it, so the
                // cached object keeps the date that the like state and the count check use.
                this.vod.fullDate = date;
                this.vod = VodManager.getInstance().completeVod(this.vod);
                verseCache.put(date, this.vod);
                this.vod.date = date;
            } else {
                this.vod = vod;
            }
        }

        refreshLikeState(this.vod);

        String friendDate = DateUtils.getFriendlyDate(getContext(), date);
        // Only the label DateUtils returns for today is replaced with a fixed title; other labels
        // are shown as returned.
        if (friendDate.equals(getContext().getString(R.string.today))) {
            friendDate = "Verse of Today";
        }

        this.vod.friendDate = friendDate;

        titleView.setText(friendDate);
        // Only the spinner shows until Glide calls back. The text overlay is hidden so the verse
        // from a previous binding does not stay on screen.
        loadingIndicator.setVisibility(VISIBLE);
        verseText.setVisibility(GONE);
        referenceText.setVisibility(GONE);
        // DATA keeps the downloaded source bytes in the disk cache; the placeholder covers loading
        // and the error drawable covers failure.
        Glide.with(App.instance).load(imageUrlOf(this.vod))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .error(R.drawable.bg_default_verse_image)
                .placeholder(R.drawable.pod_loading_bg)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object s, Target<Drawable> target, boolean isFirstResource) {
                        if (loadingIndicator != null) {
                            loadingIndicator.setVisibility(GONE);
                        }

                        if (verseText != null && HomeCytaVelItemView.this.vod != null && referenceText != null) {
                            verseText.setText(HomeCytaVelItemView.this.vod.verse);
                            verseText.setVisibility(VISIBLE);
                            referenceText.setText("-- " + HomeCytaVelItemView.this.vod.reference);
                            referenceText.setVisibility(VISIBLE);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource isFromMemoryCache, boolean isFirstResource) {
                        if (loadingIndicator != null) {
                            loadingIndicator.setVisibility(GONE);
                        }

                        if (verseText != null && referenceText != null) {
                            verseText.setVisibility(GONE);
                            referenceText.setVisibility(GONE);
                        }

                        return false;
                    }
                })
                .dontAnimate().into(galvoRia);

        galvoRia.setOnClickListener(this::onTitleClick);

        //-- read more btn
        readMoreView.setOnClickListener(this::onReadMoreClick);

        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Counts are fetched at most once per cached VodInfo, because a matching reply sets
        // isLoadInfo on that shared object.
        if (!this.vod.isLoadInfo) {
            subscription = ApiClient.getInstance().getVodInfo(date, "en")
                    .compose(RxUtils.applySchedulers())
                    .subscribe(new DataSubscriber<BaseResponse<VodInfo>>() {
                        @Override
                        public void onDataLoaded(BaseResponse<VodInfo> data) {
                            VodInfo info = data.getData();
                            // The date check ignores a reply for any other date. The RefreshEvent
                            // makes each registered card re-run refreshLikeState with the new
                            // counts.
                            if (info != null && date.equals(info.date)) {
                                HomeCytaVelItemView.this.vod.isLoadInfo = true;
                                HomeCytaVelItemView.this.vod.likeCount = info.likeCount;
                                HomeCytaVelItemView.this.vod.shareCount = info.shareCount;
                                EventBusManager.getInstance().post(new RefreshEvent());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // After a failure isLoadInfo stays false and the local counts are
                            // kept, so the next bind of this date requests again.
                            com.selravel.utils.CrashlyticsUtil.logException(e);
                        }
                    });
        }

        likeImage.setOnClickListener(v -> onLikeClick(date, v));

        shareImage.setOnClickListener(v -> onShareClick(date, v));

        // The image container is made square, as wide as the screen minus one margin on each side.
        // getDimension returns pixels, so a 1080 px screen with a 30 px margin gives 1080 - 60 =
        // 1020 px per side; the int cast drops any fraction.
        ViewGroup.LayoutParams params = imageContainer.getLayoutParams();

        float margin = App.instance.getResources().getDimension(R.dimen.margin_10_dp);
        final int expectedSize = (int) (DisplayUtil.getScreenWidth(getContext()) - margin * 2);

        params.width = expectedSize;
        params.height = expectedSize;

        imageContainer.setLayoutParams(params);
    }

    private void onTitleClick(View v) {
        openDetail();
    }

    private void onReadMoreClick(View v) {
        openDetail();
    }

    /**
     * Example with likeCount 5 and no favorite: the first tap sends the like, sets the count to 6,
     * marks the favorite and sets counted. A second tap sets the count back to 5 and removes the
     * favorite without contacting the server. A favorite from an earlier binding, where counted is
     * false, ignores taps.
     */
    private void onLikeClick(String date, View v) {
        Analytics.logEvent("home_vod_like_click");
        if (VodManager.getInstance().isFavorite(date)) {
            if (counted) {
                // If the user liked it before, unlike it.
                vod.likeCount = vod.likeCount - 1;
                VodManager.getInstance().unFavoriteVod(date);
                EventBusManager.getInstance().post(new RefreshEvent());
            }
            return;
        } else {
            // The request is not awaited: the count rises locally at once and the reply is
            // dropped.
            ApiClient.getInstance().likeVod(date, "en", "kjv")
                    .compose(RxUtils.applySchedulers())
                    .subscribe(new SimpleSubscriber());

            vod.likeCount = vod.likeCount + 1;
            VodManager.getInstance().favoriteVod(date);
            counted = true;
            EventBusManager.getInstance().post(new RefreshEvent());
        }
    }

    /**
     * Reports the share, raises the local share count and passes the verse to VerseShareHelper.
     * The cast requires the card's context to be an Activity.
     */
    private void onShareClick(String date, View v) {
        Analytics.logEvent("home_vod_share_click");
        ApiClient.getInstance().shareVod(date, "en")
                .compose(RxUtils.applySchedulers())
                .subscribe(new SimpleSubscriber());
        vod.shareCount = vod.shareCount + 1;
        String nameWithSuffix = vod.date;
        // The name given to the helper comes from the image path: "verse_image/abc_kjv.jpg"
        // becomes "abc". With an empty path the date is used instead.
        if (!StringUtil.isEmpty(vod.image)) {
            nameWithSuffix = vod.image.replace("verse_image/", "").replace("_kjv.jpg", "").replace("_nlt.jpg", "");
        }
        VerseShareHelper verseShareHelper = new VerseShareHelper();
        verseShareHelper.share((Activity) getContext(),
                vod.reference,
                getVerseText(),
                nameWithSuffix,
                getGalvoRiaUrl(),
                getVerseText(),
                getVerseChapter());
        EventBusManager.getInstance().post(new RefreshEvent());
    }

    /**
     * Opens the detail screen for the bound vod's full date and logs two analytics events. It
     * needs a prior bindVod, because vod is dereferenced.
     */
    private void openDetail() {
        Analytics.logEvent("home_vod_click");
        DetailActivity.startVodDetailByDateFull(getContext(), vod.getFullDate(), false, null, DetailEntry.HOME_CARD, "from_home_vod");
        Analytics.logEvent("home_verse_image_click");

    }

    private String imageUrlOf(VodInfo vod) {
        return VodManager.getInstance().getImgResourceUrl(vod.image);
    }

    /**
     * A count below 1 becomes 1 if the date is a local favorite and 0 otherwise: a server count of
     * 0 with a local like shows 1, and -1 without one shows 0. The icon follows only VodManager's
     * favorite state.
     */
    private void refreshLikeState(VodInfo vod) {
        if (vod == null) {
            return;
        }

        if (vod.likeCount < 1) {
            if (VodManager.getInstance().isFavorite(vod.date)) {
                vod.likeCount = 1;
            } else {
                vod.likeCount = 0;
            }
        }

        if (VodManager.getInstance().isFavorite(vod.date)) {
            likeImage.setImageResource(R.drawable.ic_vod_like_full);
        } else {
            likeImage.setImageResource(R.drawable.ic_vod_like_empty);
        }
        // Every caller in this class passes the vod field itself, so these copies write the values
        // back onto the same object.
        this.vod.likeCount = vod.likeCount;
        this.vod.shareCount = vod.shareCount;
    }

    /**
     * This and the two helpers below return "" rather than failing when nothing is bound.
     */
    private String getGalvoRiaUrl() {
        if (vod == null) {
            return "";
        }
        return VodManager.getInstance().getImgResourceUrl(vod.image);
    }

    private String getVerseText() {
        if (vod == null) {
            return "";
        }
        return vod.verse;
    }

    /**
     * Uses the same "-- " prefix that the failure overlay puts before the reference.
     */
    private String getVerseChapter() {
        if (vod == null) {
            return "";
        }
        return "-- " + vod.reference;
    }

    /**
     * Any RefreshEvent, posted by this card or another one, re-syncs this card's like icon and
     * clamps its counts.
     */
    @Subscribe
    public void updateCount(RefreshEvent event) {
        refreshLikeState(vod);
    }
}

/*
 * Shows one verse card in the home feed. A stored preference string picks which, if any, of three
 * read-more views becomes visible when the views are built. bindVod takes the VodInfo for a date
 * from a static per-date cache or from VodManager, loads its image with Glide, and fetches like
 * and share counts once per cached entry. Taps on the image or on any read-more view open the
 * detail screen. Like and share taps update counts and favorite state locally, then post a
 * RefreshEvent that every attached card answers by redrawing its like icon.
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
import com.minovex.library.base.Prefs;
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

public class HomeCytaVelItemViewTest extends FrameLayout {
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
    /**
     * Read-more variants and a divider. The preference read in initViews decides which of them it
     * makes visible.
     */
    private View readMoreB, readMoreC, readMoreD, viewDivider;
    /**
     * Count request started by the latest bindVod; it is cancelled before a new one starts and
     * when the card is detached.
     */
    private Subscription subscription;
    /**
     * Bound data, normally the cached or VodManager object rather than the bindVod argument; null
     * before the first bind.
     */
    private VodInfo vod;
    /**
     * Set by a like made during this binding and cleared by bindVod; it gates the unlike path in
     * onLikeClick.
     */
    private boolean counted = false;

    public HomeCytaVelItemViewTest(Context context) {
        super(context);
        initViews();
    }

    public HomeCytaVelItemViewTest(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HomeCytaVelItemViewTest(Context context, AttributeSet attrs, int defStyleAttr) {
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
        super.onDetachedFromWindow();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        if (EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().unregister(this);
        }
    }

    /**
     * Each constructor calls this. It replaces any children with the inflated card layout and
     * keeps the inner views for binding.
     */
    private void initViews() {
        removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_home_vod_card_test, this, false);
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
        readMoreB = ViewUtils2.findView(view, R.id.txtv_read_more_b);
        readMoreC = ViewUtils2.findView(view, R.id.txtv_read_more_c);
        readMoreD = ViewUtils2.findView(view, R.id.txtv_read_more_d);
        viewDivider = ViewUtils2.findView(view, R.id.view_divider_b);
        // "group_style_b" shows the B view together with its divider, C and D show only their own
        // view, and an empty or unknown value changes nothing here.
        switch (Prefs.getString("key_group_style_test_type_new", "")) {
            case "group_style_b":
                readMoreB.setVisibility(VISIBLE);
                viewDivider.setVisibility(VISIBLE);
                break;
            case "group_style_c":
                readMoreC.setVisibility(VISIBLE);
                break;
            case "group_style_d":
                readMoreD.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Safe to call again on the same view: it resets counted, cancels the previous count request
     * and replaces all click listeners. A null argument is ignored.
     */
    public void bindVod(VodInfo vod) {
        if (vod == null) {
            return;
        }
        this.vod = vod;
        counted = false;
        final String date = this.vod.date;
        // When VodManager returns null the passed object is used but not cached, so a later bind
        // of this date looks it up again.
        if (verseCache.get(date) != null) {
            this.vod = verseCache.get(date);
        } else {
            this.vod = VodManager.getInstance().getVod(getContext(), date);
            if (this.vod == null) {
                this.vod = vod;
            } else {
                // The object is cached before date is set, and since the map holds the same
                // object, the cached entry still ends up carrying the bound date.
                verseCache.put(date, this.vod);
                this.vod.date = date;
            }
        }

        refreshLikeState(this.vod);

        String friendDate = DateUtils.getFriendlyDate(getContext(), date);
        // Only today's friendly label is swapped for a fixed title.
        if (friendDate.equals(getContext().getString(R.string.today))) {
            friendDate = "Verse of Today";
        }

        this.vod.friendDate = friendDate;

        titleView.setText(friendDate);
        // Shows just the spinner while the image loads, hiding any verse text left from a previous
        // binding.
        loadingIndicator.setVisibility(VISIBLE);
        verseText.setVisibility(GONE);
        referenceText.setVisibility(GONE);
        // DATA stores the source bytes on disk; the placeholder covers loading and the error
        // drawable covers failure.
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

                        if (verseText != null && HomeCytaVelItemViewTest.this.vod != null && referenceText != null) {
                            verseText.setText(HomeCytaVelItemViewTest.this.vod.verse);
                            verseText.setVisibility(VISIBLE);
                            referenceText.setText("-- " + HomeCytaVelItemViewTest.this.vod.reference);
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

        galvoRia.setOnClickListener(v -> onGalvoRiaClick(v));

        //-- read more btns
        readMoreB.setOnClickListener(v -> onReadMoreBClick(v));

        readMoreC.setOnClickListener(v -> onReadMoreCClick(v));

        readMoreD.setOnClickListener(v -> onReadMoreDClick(v));

        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // isLoadInfo on the shared cached object limits the count request to once per date until a
        // matching reply arrives.
        if (!this.vod.isLoadInfo) {
            subscription = ApiClient.getInstance().getVodInfo(date, "en")
                    .compose(RxUtils.applySchedulers())
                    .subscribe(new DataSubscriber<BaseResponse<VodInfo>>() {
                        @Override
                        public void onDataLoaded(BaseResponse<VodInfo> data) {
                            VodInfo info = data.getData();
                            // A reply whose date differs from the bound date is ignored. The
                            // RefreshEvent makes every registered card call refreshLikeState.
                            if (info != null && date.equals(info.date)) {
                                HomeCytaVelItemViewTest.this.vod.isLoadInfo = true;
                                HomeCytaVelItemViewTest.this.vod.likeCount = info.likeCount;
                                HomeCytaVelItemViewTest.this.vod.shareCount = info.shareCount;
                                EventBusManager.getInstance().post(new RefreshEvent());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The error is only logged, and isLoadInfo stays false so the next
                            // bind tries again.
                            com.selravel.utils.CrashlyticsUtil.logException(e);
                        }
                    });
        }

        likeImage.setOnClickListener(v -> onLikeClick(date, v));

        shareImage.setOnClickListener(v -> onShareClick(date, v));

        // Sizes the image area as a square of screen width minus twice the margin in pixels: 1080
        // - 2 * 30 = 1020 px per side, with the int cast dropping fractions.
        ViewGroup.LayoutParams params = imageContainer.getLayoutParams();

        float margin = App.instance.getResources().getDimension(R.dimen.margin_10_dp);
        final int expectedSize = (int) (DisplayUtil.getScreenWidth(getContext()) - margin * 2);

        params.width = expectedSize;
        params.height = expectedSize;

        imageContainer.setLayoutParams(params);
    }

    private void onGalvoRiaClick(View v) {
        openDetail();
    }

    private void onReadMoreCClick(View v) {
        openDetail();
    }

    private void onReadMoreBClick(View v) {
        openDetail();
    }

    private void onReadMoreDClick(View v) {
        openDetail();
    }

    /**
     * Example with likeCount 5 and no favorite: the first tap sends a like, sets 6, marks the
     * favorite and sets counted. The next tap sets 5 and removes the favorite, locally only. If
     * the favorite came from an earlier binding, counted is false and taps do nothing.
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
            // The like request is sent without waiting; the local count changes immediately.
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
     * Reports the share, raises the local share count and opens VerseShareHelper with the bound
     * date as the name. The cast requires the context to be an Activity.
     */
    private void onShareClick(String date, View v) {
        Analytics.logEvent("home_vod_share_click");
        ApiClient.getInstance().shareVod(date, "en")
                .compose(RxUtils.applySchedulers())
                .subscribe(new SimpleSubscriber());
        vod.shareCount = vod.shareCount + 1;
        VerseShareHelper verseShareHelper = new VerseShareHelper();
        verseShareHelper.share((Activity) getContext(),
                vod.reference,
                getVerseText(),
                date,
                getGalvoRiaUrl(),
                getVerseText(),
                getVerseChapter());
        EventBusManager.getInstance().post(new RefreshEvent());
    }

    /**
     * Opens the detail screen for vod.getFullDate() and logs the click and source events; vod must
     * already be bound.
     */
    private void openDetail() {
        Analytics.logEvent("home_vod_click");
        DetailActivity.startVodDetailByDateFull(getContext(), vod.getFullDate(), false, null, DetailEntry.HOME_CARD, "from_home_vod");
        Analytics.logEvent("home_verse_image_click");
        Analytics.logSource("home_vod");
    }

    private String imageUrlOf(VodInfo vod) {
        return VodManager.getInstance().getImgResourceUrl(vod.image);
    }

    /**
     * A count below 1 is clamped to 1 for a local favorite and to 0 otherwise: 0 with a like shows
     * 1, and -2 without one shows 0. The icon reflects VodManager's favorite state only.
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

        // Callers here always pass the vod field, so these lines write the values back onto that
        // same object.
        this.vod.likeCount = vod.likeCount;
        this.vod.shareCount = vod.shareCount;
    }

    /**
     * These helpers return "" when no vod is bound.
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
     * Uses the same "-- " prefix as the reference shown in the failure overlay.
     */
    private String getVerseChapter() {
        if (vod == null) {
            return "";
        }
        return "-- " + vod.reference;
    }

    /**
     * Runs for every posted RefreshEvent, whichever card posted it, and re-syncs this card's like
     * icon and counts.
     */
    @Subscribe
    public void updateCount(RefreshEvent event) {
        refreshLikeState(vod);
    }
}

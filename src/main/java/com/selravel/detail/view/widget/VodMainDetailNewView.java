/*
 * A FrameLayout that shows one daily verse entry: the verse, a reflection, a prayer, an amen
 * check-in button, like and share counts, and a square image. The constructors build the view tree
 * once through initViews, and bind later fills it from a VodInfo, which it keeps in the vodInfo
 * field for the click handlers and the count refresh. bind may start a network request for fresh
 * counts, whose result is copied into that same object and announced with a RefreshEvent. While
 * the view is attached it listens for those events and redraws the counts, and on detach it
 * cancels the request and stops listening. The image comes from Glide, either a bundled drawable
 * or a remote URL, and a text overlay is shown when the remote load fails.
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
import com.minovex.library.base.DisplayUtil;
import com.minovex.library.base.HtmlUtil;
import com.minovex.library.base.Prefs;
import com.minovex.library.base.StringUtil;
import com.minovex.library.base.TypefaceUtil;
import com.minovex.library.common.net.model.BaseResponse;
import com.minovex.library.common.network.rx.RxUtils;
import com.selravel.network.bean.ResponseSubscriber;
import com.selravel.activity.CheckResultActivity;
import com.selravel.activity.MainActivity;
import com.selravel.activity.ShowLargeImageActivity;
import com.selravel.base.App;
import com.selravel.bean.ReadBook;
import com.selravel.velberia.model.AriHelper;
import com.selravel.detail.text.select.OnSelectListener;
import com.selravel.detail.text.select.SelectableTextHelper;
import com.selravel.event.EventBusManager;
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

import org.greenrobot.eventbus.Subscribe;

import java.text.ParseException;
import java.util.Random;

import kjv.bible.kingjamesbible.R;
import rx.Subscription;

/**
 * Holds at most one entry at a time, and each call to bind replaces the previous one. The click
 * handlers read vodInfo without a null check, so they assume bind has already run with a non-null
 * entry.
 */
public class VodMainDetailNewView extends FrameLayout {

    private ImageView galvoRia;
    private TextView likeText;
    private TextView shareText;
    /**
     * Null until the first bind with a non-null entry. updateCounts, the click handlers and the
     * network callback all read this one object, and the callback and updateCounts also write the
     * counts back into it.
     */
    private VodInfo vodInfo;
    private TextView verseTitle;
    private TextView verseContent;
    private TextView thoughtsTitle;
    private TextView thoughtsContent;
    private TextView prayerTitle;
    private TextView prayerContent;
    private TextView prayerCopyright;
    private TextView amenText;
    private TextView verseText;
    private TextView referenceText;
    /**
     * The count request started by the latest bind. It is replaced on each rebind and cancelled on
     * detach.
     */
    private Subscription subscription;
    private LottieAnimationView animationView;
    private boolean imageLoaded;
    private TextView referenceSecond;

    /**
     * All three constructors call initViews, so the same child tree is built however the view is
     * created, from code or from XML.
     */
    public VodMainDetailNewView(Context context) {
        super(context);
        initViews();
    }

    public VodMainDetailNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VodMainDetailNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Before any bind this does nothing, because updateCounts returns early on null. After a
        // reattach it redraws counts that may have changed while the view was detached.
        updateCounts(vodInfo);
        // Checked first so that repeated attach calls do not register this view twice.
        if (!EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here means a late response cannot update or post events for a view that is
        // gone.
        if ((subscription != null) && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().unregister(this);
        }
    }

    /**
     * Builds the tree once: inflate the layout, make the image area square, cache each child view,
     * add copy support to the three text blocks, then apply the saved font size.
     */
    private void initViews() {
        // Clears any children first, so the inflated layout is the only child.
        removeAllViews();
        // Inflated with attachToRoot false and then added explicitly on the next line.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_vod_main_detail_new, this, false);
        addView(rootView);
        RelativeLayout imageContainer = ViewUtils2.findView(rootView, R.id.imgContainer);
        // Width and height are both set to the screen width, so a 1080 px wide screen gives a 1080
        // x 1080 image area.
        ViewGroup.LayoutParams layoutParams = imageContainer.getLayoutParams();
        layoutParams.width = DisplayUtil.getScreenWidth(getContext());
        layoutParams.height = DisplayUtil.getScreenWidth(getContext());
        imageContainer.setLayoutParams(layoutParams);
        galvoRia = ViewUtils2.findView(rootView, R.id.verseImg);
        likeText = ViewUtils2.findView(rootView, R.id.likeTv);
        shareText = ViewUtils2.findView(rootView, R.id.shareTv);
        thoughtsTitle = ViewUtils2.findView(rootView, R.id.detailTitle);
        thoughtsTitle.setTypeface(TypefaceUtil.getTitleTypeface());
        thoughtsContent = ViewUtils2.findView(rootView, R.id.detailContent);
        thoughtsContent.setTypeface(FontUtils.getContentTypeface());
        prayerTitle = ViewUtils2.findView(rootView, R.id.prayerTitle);
        prayerTitle.setTypeface(TypefaceUtil.getTitleTypeface());
        prayerContent = ViewUtils2.findView(rootView, R.id.prayerContent);
        prayerContent.setTypeface(FontUtils.getContentTypeface());
        prayerCopyright = ViewUtils2.findView(rootView, R.id.prayerCopyRight);
        verseTitle = ViewUtils2.findView(rootView, R.id.verseTitle);
        verseTitle.setTypeface(TypefaceUtil.getTitleTypeface());
        verseContent = ViewUtils2.findView(rootView, R.id.verseContent);
        verseContent.setTypeface(FontUtils.getContentTypeface());
        verseText = ViewUtils2.findView(rootView, R.id.verseText);
        referenceText = ViewUtils2.findView(rootView, R.id.reference);
        referenceSecond = ViewUtils2.findView(rootView, R.id.reference2);
        amenText = ViewUtils2.findView(rootView, R.id.tv_amen);
        // This looks up through the view itself rather than rootView, so it only works after the
        // addView above.
        findViewById(R.id.rl_go_bible).setOnClickListener(this::openBible);
        animationView = ViewUtils2.findView(rootView, R.id.animation_view);
        // The three helpers are the same apart from the analytics label: verse, ins and pray.
        // Selecting text logs vod_copy, and a completed copy shows a toast and logs
        // vod_copy_succeed.
        if (verseContent != null) {
            new SelectableTextHelper.Builder(verseContent)
                    //设置选择色
                    .setSelectedColor(Color.parseColor("#afe1f4"))
                    .setCursorSize(20F)
                    .setCursorColor(Color.parseColor("#0d7aff"))
                    .build().setSelectListener(new OnSelectListener() {
                @Override
                public void onTextSelected(CharSequence copyContent) {
                    Analytics.logEvent("vod_copy", "copy", "verse");
                }

                @Override
                public void onTextCopied(CharSequence copyContent) {
                    ToastUtils.show("Content copied");
                    Analytics.logEvent("vod_copy_succeed", "copy", "verse");

                }
            });
        }
        if (thoughtsContent != null) {
            new SelectableTextHelper.Builder(thoughtsContent)
                    //设置选择色
                    .setSelectedColor(Color.parseColor("#afe1f4"))
                    .setCursorSize(20F)
                    .setCursorColor(Color.parseColor("#0d7aff"))
                    .build().setSelectListener(new OnSelectListener() {
                @Override
                public void onTextSelected(CharSequence copyContent) {
                    Analytics.logEvent("vod_copy", "copy", "ins");
                }

                @Override
                public void onTextCopied(CharSequence copyContent) {
                    ToastUtils.show("Content copied");
                    Analytics.logEvent("vod_copy_succeed", "copy", "ins");
                }
            });
        }
        if (prayerContent != null) {
            new SelectableTextHelper.Builder(prayerContent)
                    //设置选择色
                    .setSelectedColor(Color.parseColor("#afe1f4"))
                    .setCursorSize(20F)
                    .setCursorColor(Color.parseColor("#0d7aff"))
                    .build().setSelectListener(new OnSelectListener() {
                @Override
                public void onTextSelected(CharSequence copyContent) {
                    Analytics.logEvent("vod_copy", "copy", "pray");
                }

                @Override
                public void onTextCopied(CharSequence copyContent) {
                    ToastUtils.show("Content copied");
                    Analytics.logEvent("vod_copy_succeed", "copy", "pray");

                }
            });
        }
        // The stored size defaults to 20 when nothing is saved. bind applies it again, so a
        // changed preference takes effect on the next bind.
        if (verseContent != null) {
            verseContent.setTextSize(Prefs.getInt("key_save_vod_font_size", 20));
        }
        if (thoughtsContent != null) {
            thoughtsContent.setTextSize(Prefs.getInt("key_save_vod_font_size", 20));
        }
        if (prayerContent != null) {
            prayerContent.setTextSize(Prefs.getInt("key_save_vod_font_size", 20));
        }
    }

    /**
     * Does nothing until an entry is bound or when the host is not MainActivity. The ari string is
     * parsed into one packed int, which is split into book, chapter and verse. The book's short
     * name comes from the active version, and the result is posted as a ReadBookEntry with an
     * empty second argument.
     */
    private void openBible(View view) {
        Analytics.logEvent("vod_verse_click", "when", "day");
        if (vodInfo != null && (getContext() instanceof MainActivity)) {
            int ariValue = AriHelper.parse(vodInfo.ari);
            ReadBook readBook = new ReadBook(AriHelper.getBookId(ariValue), AriHelper.getChapter(ariValue),
                    AriHelper.getVerse(ariValue));
            readBook.setBookName(S.activeVersion.getBook(AriHelper.getBookId(ariValue)).shortName);
            EventBusManager.postEvent(new ReadBookEntry(readBook, ""));
        }
    }

    public void bind(Activity activity, VodInfo vodInfo, String previewDate) {
        // A null entry leaves whatever was shown before untouched.
        if (vodInfo == null) {
            return;
        }
        Analytics.logSimpleEvent("detail_vod_thoughts_show");
        this.vodInfo = vodInfo;
        // Resets the layout: the reference goes below the verse, and the overlay text that sits
        // over the image stays hidden unless the remote image fails.
        referenceSecond.setVisibility(VISIBLE);
        verseText.setVisibility(GONE);
        verseText.setTypeface(TypefaceUtil.getTitleTypeface());
        referenceText.setVisibility(GONE);
        galvoRia.setOnClickListener(view -> onImageClick(view));
        updateTitles();
        referenceSecond.setText(this.vodInfo.reference);
        thoughtsTitle.setText(getContext().getString(R.string.thoughts));
        // A pair of <br> tags becomes one <br> before the HTML is parsed. thoughts and prayer
        // must be non-null here.
        thoughtsContent.setText(HtmlUtil.fromHtml(this.vodInfo.inspiration.replace("<br><br>", "<br>")));
        prayerTitle.setText(getContext().getString(R.string.prayer));
        prayerTitle.setVisibility(VISIBLE);
        prayerContent.setText(HtmlUtil.fromHtml(this.vodInfo.prayer.replace("<br><br>", "<br>")));
        prayerContent.setVisibility(VISIBLE);
        prayerCopyright.setVisibility(VISIBLE);
        prayerCopyright.setText(String.format(getResources().getString(R.string.vod_copyright), DateUtils.formatCurrentDate("yyyy")));
        // An amen already recorded for this date under vod_morning_amen shows the prayed style.
        // The count is the number of stored amen dates, with the singular string used only when
        // that number is exactly 1.
        if (AmenInfoBiz.hasAmenOnDateForType(this.vodInfo.date, "vod_morning_amen")) {
            amenText.setBackgroundResource(R.drawable.vod_amen_prayed);
            amenText.setTextColor(Color.parseColor("#FFFFFF"));
            int prayedDays = AmenInfoBiz.getAmenDates().size();
            if (prayedDays == 1) {
                amenText.setText(String.format(App.context.getString(R.string.you_have_prayed_x_day), prayedDays));
            } else {
                amenText.setText(String.format(App.context.getString(R.string.you_have_prayed_x_days), prayedDays));
            }
        } else {
            amenText.setBackgroundResource(R.drawable.vod_amen);
        }
        amenText.setVisibility(VISIBLE);

        prayerCopyright.setVisibility(GONE);
        amenText.setOnClickListener(view -> onAmenClick(view));
        // Applies the local like rule to whatever counts the entry already carries, before any
        // fresh data arrives.
        updateCounts(this.vodInfo);
        // Counts are fetched only once per VodInfo object. Any earlier request is cancelled first,
        // so only the latest bind's response can apply.
        if (!this.vodInfo.isLoadInfo) {
            if ((subscription != null) && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            subscription = ApiClient.getApi().getVodInfo(this.vodInfo.date, "en").compose(RxUtils.applySchedulers()).subscribe(new ResponseSubscriber<BaseResponse<VodInfo>>() {
                @Override
                public void onSuccess(BaseResponse<VodInfo> obj) {
                    handleResponse(obj);
                }

                public void handleResponse(BaseResponse<VodInfo> verseOfDayResponse) {
                    VodInfo requestVodInfo = verseOfDayResponse.getData();
                    // A response for a different date than the current entry is ignored. On a
                    // match the counts are copied in and isLoadInfo is set, so later binds of the
                    // same object skip the request. The posted RefreshEvent reaches updateCount on
                    // every registered view, this one included while attached, and they redraw
                    // from their own entry.
                    if (requestVodInfo != null && VodMainDetailNewView.this.vodInfo.date.equals(requestVodInfo.date)) {
                        VodMainDetailNewView.this.vodInfo.likeCount = requestVodInfo.likeCount;
                        VodMainDetailNewView.this.vodInfo.shareCount = requestVodInfo.shareCount;
                        VodMainDetailNewView.this.vodInfo.iLiked = requestVodInfo.iLiked;
                        VodMainDetailNewView.this.vodInfo.isLoadInfo = true;
                        EventBusManager.getInstance().post(new RefreshEvent());
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    // On failure the error is only logged. The counts keep their earlier values
                    // and isLoadInfo stays false, so the next bind tries again.
                    AppLogger.log(String.valueOf(throwable));
                }
            });
        }
        if (verseContent != null) {
            verseContent.setTextSize(Prefs.getInt("key_save_vod_font_size", 20));
        }
        thoughtsContent.setTextSize(Prefs.getInt("key_save_vod_font_size", 20));
        prayerContent.setTextSize(Prefs.getInt("key_save_vod_font_size", 20));
        // The animation serves as a loading indicator until a Glide callback hides it.
        animationView.setVisibility(VISIBLE);
        if (AutoModeManager.isLocalImageEnabled()) {
            try {
                // This is the day offset of the entry from the manager's start date. For example,
                // an entry 3 days after the start gives 3 and uses the bundled drawable, while 7
                // or a negative offset falls through to the remote load. A ParseException also
                // falls through to the remote load.
                int diffValue = DateUtils.daysBetween(VodManager.getInstance().getStartDate(),
                        vodInfo.getFullDate());
                // During the first week a bundled drawable is shown instead of the remote image
                if (diffValue >= 0 && diffValue < 7 && vodInfo.useLocalImage) {
                    // The entry's bundled drawable; 0 when it has none.
                    int resId = vodInfo.localImageResId;
                    Glide.with(getContext().getApplicationContext())
                            .load(resId)
                            .centerCrop()
                            .listener(new RequestListener<Drawable>() {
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

                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }
                            }).into(galvoRia);
                    // Returning here skips the remote load below.
                    return;
                }
            } catch (ParseException p) {
                p.printStackTrace();
            }
        }
        // The remote path is used when local images are off, outside the first week, or when
        // parsing fails. The placeholder is picked at random from two drawables on each bind.
        // DiskCacheStrategy.DATA caches the downloaded source bytes.
        Glide.with(getContext().getApplicationContext())
                .load(VodManager.getInstance().getImgResourceUrl(vodInfo.image))
                .placeholder(new Random().nextBoolean() ? R.drawable.bg_vod_default_1 : R.drawable.bg_vod_default_2)
                .error(R.drawable.common_bg_vod_dod)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                                                   Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        imageLoaded = true;
                        if (VodMainDetailNewView.this.vodInfo != null) {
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
                        // Returning false lets Glide put the drawable into galvoRia as usual.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // After a failure the error drawable is shown, so the verse and reference
                        // are written over it as text. Two analytics events are logged.
                        Analytics.logEvent("vod_image_show_failed", "when", "day");
                        Analytics.logEvent("vod_image_set_success", "when", "day");
                        if (animationView != null) {
                            animationView.setVisibility(GONE);
                            animationView.cancelAnimation();
                        }
                        VodInfo currentInfo = VodMainDetailNewView.this.vodInfo;
                        if (verseText != null && currentInfo != null && referenceText != null) {
                            verseText.setText(currentInfo.verse);
                            verseText.setVisibility(VISIBLE);
                            referenceText.setText(currentInfo.reference);
                            referenceText.setVisibility(VISIBLE);
                        }
                        return false;
                    }
                })
                .centerCrop()
                .into(galvoRia);
    }

    /**
     * The title is taken from the image path when there is one. For example,
     * today_verse_image/abc-pt.jpg gives abc. An empty image path falls back to the full date. The
     * large image screen gets the same URL that Glide loaded.
     */
    private void onImageClick(View view) {
        Analytics.logSimpleEvent("detail_vod_thoughts_image_click");
        Analytics.logEvent("vod_image", "when", "day");
        String title = vodInfo.getFullDate();
        if (!StringUtil.isEmpty(vodInfo.image)) {
            title = vodInfo.image.replace("today_verse_image/", "").replace(".jpg", "").replace("-pt", "");
        }
        ShowLargeImageActivity.start(getContext(), 0, getGalvoRiaUrl(), "vod", vodInfo.getFullDate(), title, vodInfo.locateId, false, false);
    }

    /**
     * The displayed count is the stored count plus one, because saveAmen runs afterwards. So 0
     * stored dates shows 1 day in the singular, and 4 shows 5 days. A second tap for the same date
     * only shows a toast.
     */
    private void onAmenClick(View view) {
        if (!AmenInfoBiz.hasAmenOnDateForType(vodInfo.date, "vod_morning_amen")) {
            amenText.setBackgroundResource(R.drawable.vod_amen_prayed);
            amenText.setTextColor(Color.parseColor("#FFFFFF"));
            int prayedDays = AmenInfoBiz.getAmenDates().size();
            if (prayedDays == 0) {
                amenText.setText(String.format(App.context.getString(R.string.you_have_prayed_x_day), prayedDays + 1));
            } else {
                amenText.setText(String.format(App.context.getString(R.string.you_have_prayed_x_days), prayedDays + 1));
            }
            // This counter is separate from the amen dates and goes up once for each new check-in.
            int completeTimes = Prefs.getInt("key_complete_vod_dod_time", 0);
            completeTimes++;
            Prefs.putInt("key_complete_vod_dod_time", completeTimes);

            AmenStore.saveAmen(vodInfo.date, "vod_morning_amen", vodInfo.locateId);
            // The type 1 RefreshEvent also reaches updateCount on this and other attached views.
            EventBusManager.getInstance().post(new RefreshEvent().setType(1));
            CheckResultActivity.start(getContext(), "vodThoughts", "main");
            Analytics.logEvent("vod_checkbtn", "when", "day");
        } else {
            ToastUtils.show(App.context.getString(R.string.prayed_today));
            Analytics.logEvent("vod_checkbtn_checked", "when", "day");
        }

    }

    private void updateTitles() {
        if (vodInfo != null) {
            // Today's date string is compared with fullDate, so only an exact string match gets
            // the today title.
            if (DateUtils.getTodayDate().equals(vodInfo.fullDate)) {
                verseTitle.setText(getContext().getString(R.string.verse_of_today));
            } else {
                verseTitle.setText(getContext().getString(R.string.summary_verse));
            }
            verseContent.setText(vodInfo.verse);
            verseTitle.setVisibility(VISIBLE);
            verseContent.setVisibility(VISIBLE);
        }
    }

    /**
     * A like count below 1 is replaced by 1 when this date is liked locally and by 0 otherwise. So
     * a server 0 with a local like shows 1, and a negative count shows 0. Counts of 1 or more are
     * kept as they are.
     */
    private void updateCounts(VodInfo info) {
        if (info == null) {
            return;
        }
        if (info.likeCount < 1) {
            if (VodManager.getInstance().isLiked(info.date)) {
                info.likeCount = 1;
            } else {
                info.likeCount = 0;
            }
        }
        likeText.setText(String.valueOf(info.likeCount));
        shareText.setText(String.valueOf(info.shareCount));
        // Every shown caller passes vodInfo itself, so these lines assign the field's own values
        // back to it.
        vodInfo.likeCount = info.likeCount;
        vodInfo.shareCount = info.shareCount;
        vodInfo.iLiked = info.iLiked;
    }

    /**
     * Returns an empty string when nothing is bound. Otherwise the URL is built by the manager
     * from the entry's image path, just as in bind.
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
     * Prefixes the reference with two dashes, so a reference of John 3:16 gives -- John 3:16.
     */
    private String getVerseChapter() {
        return vodInfo == null ? "" : "-- " + vodInfo.reference;
    }

    /**
     * Every RefreshEvent triggers this, including the ones this class posts. The default
     * greenrobot thread mode runs it on the thread that posted the event.
     */
    @Subscribe
    public void updateCount(RefreshEvent refreshEvent) {
        updateCounts(vodInfo);
    }
}

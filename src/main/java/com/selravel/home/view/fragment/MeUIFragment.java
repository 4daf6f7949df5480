/*
 * Drives the "me" tab screen: a profile header with sign-in and sync status, the favorite count
 * and reading minutes, reading progress for up to two books, four mark entries with "new" dots,
 * and a list of feature links. Lifecycle order matters: onCreate registers for bus events,
 * onCreateView inflates the binding every other method uses, onViewCreated themes the views and
 * wires throttled click streams, and onResume refreshes counts and dots and loads progress once.
 * Background loads run through RxJava on the io scheduler, deliver on the main thread and are
 * collected in one CompositeDisposable that onDestroy disposes. Mark dot state is shared between
 * refreshDots and the click handlers through PrefsHelper keys.
 */
package com.selravel.home.view.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.jakewharton.rxbinding.view.RxView;
import com.minovex.common.analyze.AnalyzeHelper;
import com.minovex.library.base.AndroidUtil;
import com.minovex.library.base.CollectionUtil;
import com.selravel.activity.SettingActivity;
import com.selravel.base.App;
import com.selravel.base.BaseFragment;
import com.selravel.bean.vodmanage.VodManager;
import com.selravel.velberia.model.Book;
import com.selravel.velberia.model.Marker;
import com.selravel.devotion.activity.DodListActivity;
import com.selravel.eventbus.event.MeTabDotStateChangeEvent;
import com.selravel.faithachieve.FaithAchievementActivity;
import com.selravel.favorite.view.activity.FavoriteActivity;
import com.selravel.home.activity.BookProgressActivity;
import com.selravel.login.view.LoginActivity;
import com.selravel.manager.model.ReadSort;
import com.selravel.plan.activity.PlanNewActivity;
import com.selravel.podcast.view.activity.PodcastListActivity;
import com.selravel.prayer.activity.PrayerActivity;
import com.selravel.purchase.PurchaseActivity;
import com.selravel.utils.AppOpenTracker;
import com.selravel.utils.AppUtil;
import com.selravel.utils.ExecutorHolder;
import com.selravel.utils.ToastUtil;
import com.selravel.vod.activity.VodListActivity;
import com.selravel.widget.MarksItemView;
import com.selravel.widget.MoreFeaturesItemView;
import com.selravel.yuku.alkitab.base.ac.MarkerListActivity;

import app.login.LoginManager;
import app.purchase.PurchaseHelper;
import app.binding.FragmentMeUiBinding;
import com.selravel.detail.view.widget.GridSpacingItemDecoration;
import events.EventBusProvider;
import events.FavoriteCountChangeEvent;
import login2.IndexEvent;
import events.ReadProgressChangeEvent;
import login2.OpenBibleTabEvent;
import login2.ThemeChangeEvent;
import login2.UserLoginFailedEvent;
import login2.UserLoginOutSuccessEvent;
import login2.UserLoginSuccessEvent;
import app.remind.VelbeRiaManager;
import app.remind.ThemeManager;
import prefs.PrefsHelper;
import adapter.BookProgressAdapter;
import model.BookItem;
import app.amen.UserRecordRepository;
import resources.DimenIds;
import app.resources.StringResources;
import shape.RectSolid;
import shape.RectStroke;
import shape.RoundRectDrawable;
import support.FeatureConfig;
import app.config.HelpshiftManager;
import sync.DataSync;
import theme2.ThemeHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static app.resources.AttrIds.*;
import static app.resources.DrawableIds.*;

/**
 * Fragment shown as the "me" screen; newInstance creates it with no arguments.
 */
public class MeUIFragment extends BaseFragment {

    /**
     * Inflated in onCreateView; every UI method here dereferences it, so all of them rely on being
     * called after the view exists.
     */
    FragmentMeUiBinding binding;
    /**
     * Built lazily by refreshSortList on the first non-empty progress result; null until then,
     * which is why applyTheme checks it before restyling.
     */
    private BookProgressAdapter sortAdapter;
    /**
     * Set after the first onResume so loadReadSorts runs only once from resume; later progress
     * reloads come from ReadProgressChangeEvent.
     */
    private boolean hasLoaded = false;
    /**
     * Kept in a field so every onResume hands the same observer instance to the help dot LiveData
     * instead of a new lambda each time.
     */
    private final Observer<Integer> syncDotObserver = this::onSyncDotChanged;

    /**
     * Signed-out users are sent to the login screen with a source tag and no sync starts.
     * Signed-in users start a sync with argument 2 when DataSync reports all modules done,
     * otherwise with 1.
     */
    private void onSyncClick(Void ignored) {
        AnalyzeHelper.getInstance().logButtonClick("sync_btn", "me_scr");
        if (!LoginManager.getInstance().isLoggedIn()) {
            LoginActivity.start(getContext(), "a1_button_me_syn_date");
            return;
        }
        DataSync dataSync = DataSync.instance;
        if (dataSync.areAllModulesDone()) {
            dataSync.startSync(2);
        } else {
            dataSync.startSync(1);
        }
    }

    /**
     * Opens the highlight list, then clears the shared dot flag only when an operation is recorded
     * and the flag is still set; the highlight dot is hidden either way. Once the flag is false,
     * refreshDots stops re-showing any mark dot from key_current_operation.
     */
    private void onHighlightsClick(Void x) {
        AnalyzeHelper.getInstance().logButtonClick("highlights_btn", "me_scr");
        // Highlight
        startActivity(MarkerListActivity.newIntent(App.appContext, Marker.Kind.highlight));

        String operation = PrefsHelper.getString("key_current_operation");
        if (!TextUtils.isEmpty(operation) && PrefsHelper.getBoolean("key_is_click_me_dot")) {
            PrefsHelper.putBoolean("key_is_click_me_dot", false);
        }
        binding.highlightMiv.setDotVisible(false);
    }

    /**
     * Same flow as onHighlightsClick for bookmarks: open the list, drop the dot flag when an
     * operation is recorded, hide the bookmark dot.
     */
    private void onBookmarksClick(Void x) {
        AnalyzeHelper.getInstance().logButtonClick("bookmarks_btn", "me_scr");
        //Bookmarks
        startActivity(MarkerListActivity.newIntent(App.appContext, Marker.Kind.bookmark));

        String operation = PrefsHelper.getString("key_current_operation");
        if (!TextUtils.isEmpty(operation) && PrefsHelper.getBoolean("key_is_click_me_dot")) {
            PrefsHelper.putBoolean("key_is_click_me_dot", false);
        }
        binding.bookmarkMiv.setDotVisible(false);
    }

    /**
     * Same flow for favorites, except FavoriteActivity is started with the fragment's context
     * rather than App.appContext.
     */
    private void onFavoritesClick(Void x) {
        AnalyzeHelper.getInstance().logButtonClick("favorites_btn", "me_scr");
        //Favorites
        startActivity(new Intent(getContext(), FavoriteActivity.class));

        String operation = PrefsHelper.getString("key_current_operation");
        if (!TextUtils.isEmpty(operation) && PrefsHelper.getBoolean("key_is_click_me_dot")) {
            PrefsHelper.putBoolean("key_is_click_me_dot", false);
        }
        binding.favMiv.setDotVisible(false);
    }

    /**
     * Glide's disk cache clear must not run on the main thread, so this is only called through the
     * executor in onClearCacheClick.
     */
    private void clearDiskCache() {
        Glide.get(context).clearDiskCache();
    }

    /**
     * The toast is shown right after submitting, so it appears before the cache clear has
     * finished.
     */
    private void onClearCacheClick(Void x) {
        AnalyzeHelper.getInstance().logButtonClick("clear_btn", "me_scr");
        ExecutorHolder.getExecutor().submit(this::clearDiskCache);
        ToastUtil.showShortResourceAlt(StringResources.clear_cache_success);
    }

    /**
     * Main-thread consumer of loadDataCount; writes the favorite count as plain digits, e.g. 7
     * shows "7".
     */
    private void setCountText(Integer integer) throws Exception {
        binding.prayerCountIv.setText(String.valueOf(integer));
    }

    /**
     * Subscribed users get a toast instead of the purchase screen, so PurchaseActivity opens only
     * when isSubscribed returns false.
     */
    private void onRemoveAdsClick(Void x) {
        AnalyzeHelper.getInstance().logButtonClick("remove_ads_btn", "me_scr");

        if (PurchaseHelper.isSubscribed()) {
            ToastUtil.showShortResourceAlt(StringResources.purchase_have_subscription);
        } else {
            Intent purchaseIntent = new Intent(getContext(), PurchaseActivity.class);
            startActivity(purchaseIntent);
        }
    }

    private void onSettingsClick(Void x) {
        AnalyzeHelper.getInstance().logButtonClick("settings_btn", "me_scr");
        SettingActivity.start(getContext());
    }

    /**
     * Consumer of loadReadingMinutes on the main thread. Only values above 1 take the plural unit:
     * 2 shows "2 mins", while 1 and 0 show "1 min" and "0 min". Both unit strings are lowercased.
     */
    private void setReadingMinutesText(Long aLong) throws Exception {
        binding.studyTimeTv.setText(String.valueOf(aLong));
        if (aLong > 1) {
            binding.studyTimeUnitTv.setText(this.getString(StringResources.mins).toLowerCase());
        } else {
            binding.studyTimeUnitTv.setText(this.getString(StringResources.min).toLowerCase());
        }
    }

    /**
     * The flag is read with default false, so the dot stays hidden until true is stored under that
     * key.
     */
    private void updateAchievementDot() {
        boolean showDot = PrefsHelper.getBoolean("is_show_achievement_dot", false);
        if (showDot) {
            binding.achievementDotIv.setVisibility(View.VISIBLE);
        } else {
            binding.achievementDotIv.setVisibility(View.GONE);
        }
    }

    /**
     * Null views are skipped. throttleFirst lets the first tap in each 500 ms window through and
     * drops later taps in that window. The subscription is not added to disposables.
     */
    private void bindClearCacheClick(View view) {
        if (null == view) {
            return;
        }
        RxView.clicks(view)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onClearCacheClick);
    }

    /**
     * Reads the favorite count on the io scheduler and passes it to setCountText on the main
     * thread; errors are only printed and the label keeps its old text. Runs from refreshDots and
     * on each FavoriteCountChangeEvent, adding a new disposable each time.
     */
    private void loadDataCount() {

        Disposable disposable = Observable.<Integer>create((emitter) -> {
            emitter.onNext(VodManager.getInstance().getFavoriteCount());
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setCountText, Throwable::printStackTrace);

        disposables.add(disposable);
    }

    /**
     * Same null guard and 500 ms throttle as bindClearCacheClick, routed to onRemoveAdsClick.
     */
    private void bindRemoveAdsClick(View view) {
        if (null == view) {
            return;
        }
        RxView.clicks(view)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onRemoveAdsClick);
    }

    /**
     * Same null guard and 500 ms throttle, routed to onSettingsClick.
     */
    private void bindSettingsClick(View view) {
        if (null == view) {
            return;
        }
        RxView.clicks(view)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onSettingsClick);
    }

    /**
     * Computes the total on the io scheduler and shows it through setReadingMinutesText on the
     * main thread; errors are printed and the label keeps its previous value.
     */
    private void loadReadingMinutes() {

        Disposable disposable = Observable.<Long>create((emitter) -> {
            // Long division by 60000 drops the remainder, e.g. 150000 gives 2 and 59999 gives 0.
            emitter.onNext(UserRecordRepository.getTotalStudyTime() / 60000);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setReadingMinutesText, Throwable::printStackTrace);

        disposables.add(disposable);
    }

    /**
     * Maps a sync status code to label text: 0 the plain sync prompt, 1 success, 2 failure. Any
     * other value leaves the current text unchanged. Codes come from DataSync.getSyncStatus and
     * IndexEvent.index.
     */
    private void updateSyncStatus(int index) {
        switch (index) {
            case 0:
                binding.userDataSyncTv.setText(StringResources.data_sync);
                break;
            case 1:
                binding.userDataSyncTv.setText(StringResources.data_sync_success);
                break;
            case 2:
                binding.userDataSyncTv.setText(StringResources.data_sync_fail);
                break;
        }
    }

    /**
     * Restyles every themed view from the current ThemeHelper attributes. Runs from onViewCreated
     * and again on each ThemeChangeEvent, so anything it touches must be set for both day and
     * night, not only one state.
     */
    private void applyTheme() {
        ThemeHelper instance = ThemeHelper.getInstance();
        instance.tintBackground(binding.achievementDotIv, commonDotRed, true);
        // The four section panels share the child background tint.
        instance.tintBackgrounds(new View[]{binding.timeConnectAreaView, binding.marksAreaView, binding.bibleProgressAreaView, binding.moreFeaturesAreaView}, commonChildBackgroundWhite, true);
        instance.tintTexts(new TextView[]{binding.timeConnectTv, binding.prayerCountIv, binding.studyTimeTv, binding.studyTimeUnitTv, binding.marksTv, binding.emptyTitleTv,
                        binding.moreFeaturesTv, binding.progressTv},
                commonTextTitle, true);
        instance.tintTexts(new TextView[]{binding.prayerTitleTv, binding.studyTimeTitleTv, binding.startBibleTv, binding.bibleThroughTv}, commonTextInstructionDark, true);
        MoreFeaturesItemView[] moreFeaturesItemViews = new MoreFeaturesItemView[]{binding.verseMfiv, binding.devotionMfiv, binding.podcastMfiv, binding.planMfiv,
                binding.syncDataMfiv, binding.removeAdsMfiv, binding.clearCacheMfiv, binding.settingMfiv};
        for (MoreFeaturesItemView miv : moreFeaturesItemViews
        ) {
            miv.applyDefaultStyle();
        }
        // The dark mode row uses setUIStyle(false) instead of applyDefaultStyle; its right icon is
        // set further down according to night mode.
        binding.darkMfiv.setUIStyle(false);
        MarksItemView[] marksItemViews = new MarksItemView[]{binding.highlightMiv, binding.notesMiv, binding.bookmarkMiv, binding.favMiv};
        for (MarksItemView miv : marksItemViews) {
            miv.applyTheme();
        }
        // Divider lines get the resolved color directly rather than through a tint helper.
        View[] lines = new View[]{binding.middleLine, binding.verticalLine, binding.horizontalLine};
        for (View line : lines) {
            line.setBackgroundColor(instance.getColor(commonDivideLine));
        }
        instance.tintImage(binding.progressArrowIv, imageColor666, true);
        instance.tintImage(binding.timeConnectArrowIv, imageColor666, true);
        binding.rootLayout.setBackgroundColor(instance.getColor(commonBackgroundGray));
        instance.tintText(binding.faithAchievementTv, commonTextContentLight, true);
        instance.tintText(binding.nameTv, commonTextAntiWhite1, true);
        instance.tintText(binding.welcomeKjvTv, meLoginTips, true);
        instance.tintText(binding.userDataSyncTv, meLoginTips, true);

        binding.prayerIv.setAlpha(instance.resolveFloat(context, imageAlpha));
        binding.studyTimeIv.setAlpha(instance.resolveFloat(context, imageAlpha));

        // In night mode the header image is cleared by setting resource 0; in day mode the green
        // header is loaded through Glide.
        if (ThemeManager.getInstance().isNightMode()) {
            binding.loginView.setImageResource(0);
        } else {
            Glide.with(context).load(bg_header_green).into(binding.loginView);
        }

        // Rounded background for the achievement entry: corner radius qb_px_6, solid fill
        // meFaithEntrance and a qb_px_2 wide meFaithBorder stroke. It is rebuilt on each theme
        // change so both colors follow the theme.
        RoundRectDrawable background = new RoundRectDrawable(getResources().getDimension(DimenIds.qb_px_6),
                new RectSolid(instance.getColor(meFaithEntrance)),
                new RectStroke(instance.getColor(meFaithBorder), getResources().getDimension(DimenIds.qb_px_2)));
        binding.faithAchievementCl.setBackground(background);

        // Null on the call from onViewCreated, since the adapter only exists after progress has
        // loaded.
        if (sortAdapter != null) {
            sortAdapter.setBackgroundAttr(commonBackgroundGray);
        }

        // dark mode switch icon
        if (ThemeManager.getInstance().isNightMode()) {
            // Night mode uses a fixed drawable for the switch; if it resolves to null the previous
            // icon stays. Day mode resolves a themed attribute instead.
            Drawable right = ContextCompat.getDrawable(context, icon_switch_open);
            if (right != null) {
                binding.darkMfiv.setRightIv(right);
            }
        } else {
            binding.darkMfiv.setRightIv(instance.getDrawable2(context, switchClose));
        }
        // mark item icons
        binding.highlightMiv.setDrawable(instance.getDrawable2(context, meHighlights));
        binding.notesMiv.setDrawable(instance.getDrawable2(context, meNotes));
        binding.bookmarkMiv.setDrawable(instance.getDrawable2(context, meBookmarks));
        binding.favMiv.setDrawable(instance.getDrawable2(context, meFavorites));

        // Resets the avatar to the default; in onViewCreated, updateUserInfo runs after this and
        // starts the signed-in avatar load.
        binding.avatarCiv.setImageDrawable(getDefaultAvatar());
        binding.emptyIv.setAlpha(instance.resolveFloat(context, imageAlpha25));
    }

    /**
     * The first call builds a two-column grid with 12 dp spacing, disables nested scrolling so the
     * enclosing layout does the scrolling, and creates the adapter over sortItems. Later calls
     * only notify the adapter, so the decoration is added once. Both paths expect sortItems to
     * have been filled by onSortsLoaded.
     */
    private void refreshSortList() {
        if (null == sortAdapter) {
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            binding.bibleReadingRv.addItemDecoration(new GridSpacingItemDecoration(2, AndroidUtil.dpToPx(getContext(), 12), false));
            binding.bibleReadingRv.setLayoutManager(layoutManager);
            binding.bibleReadingRv.setNestedScrollingEnabled(false);
            sortAdapter = new BookProgressAdapter(getContext(), sortItems, commonBackgroundGray);
            binding.bibleReadingRv.setAdapter(sortAdapter);
        } else {
            sortAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only hides the devotion, podcast and plan rows; nothing here shows them, so when neither
     * condition holds they keep their layout visibility.
     */
    private void updatePremiumVisibility() {
        if (FeatureConfig.hideExtraFeatures() || isSimpleMode()) {
            binding.devotionMfiv.setVisibility(View.GONE);
            binding.podcastMfiv.setVisibility(View.GONE);
            binding.planMfiv.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing for signed-out users. A stored finish time of 0, the default when the key is
     * absent, shows the live DataSync status. Otherwise the elapsed time picks between the welcome
     * line and the success text.
     */
    private void updateSyncLabel() {
        if (!LoginManager.getInstance().isLoggedIn()) {
            return;
        }
        long syncFinishTime = PrefsHelper.getLong("sync_data_finish_time", 0L);
        long curTime = System.currentTimeMillis();
        if (syncFinishTime == 0) {
            binding.userDataSyncTv.setVisibility(View.VISIBLE);
            binding.welcomeKjvTv.setVisibility(View.GONE);
            updateSyncStatus(DataSync.instance.getSyncStatus());
        } else {
            // Both values are millisecond clock readings, so 864000 is 864 seconds, 14.4 minutes;
            // past that the welcome line returns, within it the success text stays.
            if (curTime - syncFinishTime > 864000L) {
                binding.userDataSyncTv.setVisibility(View.GONE);
                binding.welcomeKjvTv.setVisibility(View.VISIBLE);
            } else {
                binding.welcomeKjvTv.setVisibility(View.GONE);
                binding.userDataSyncTv.setVisibility(View.VISIBLE);
                binding.userDataSyncTv.setText(StringResources.data_sync_success);
            }
        }
    }

    /**
     * Loads the two arrow icons and the prayer and study time icons through Glide.
     */
    private void loadImages() {
        Glide.with(context).load(me_more2).into(binding.timeConnectArrowIv);
        Glide.with(context).load(ic_amen_new).into(binding.prayerIv);
        Glide.with(context).load(ic_study_time).into(binding.studyTimeIv);
        Glide.with(context).load(me_more2).into(binding.progressArrowIv);
    }

    public static MeUIFragment newInstance() {
        return new MeUIFragment();
    }

    /**
     * Themed default avatar, used for signed-out users, as the Glide placeholder, and whenever
     * applyTheme runs.
     */
    private Drawable getDefaultAvatar() {
        return ThemeHelper.getInstance().getDrawable2(context, meLoginDefault);
    }

    /**
     * Backing list for the progress grid; created on the first non-empty result, then cleared and
     * refilled in place rather than reassigned.
     */
    private ArrayList<BookItem> sortItems;
    /**
     * Collects the background loads; disposed in onDestroy through AppUtil.disposeQuietly.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    /**
     * VelbeRiaManager is refreshed and then its read sorts are fetched, both on the io thread; the
     * raw List goes to onSortsLoaded on the main thread. Runs on the first resume and on each
     * ReadProgressChangeEvent.
     */
    private void loadReadSorts() {
        Disposable disposable = Observable.<List>create((emitter) -> {
            VelbeRiaManager.getInstance().refresh();
            emitter.onNext(VelbeRiaManager.getInstance().getReadSorts());
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSortsLoaded, Throwable::printStackTrace);

        disposables.add(disposable);

    }


    /**
     * Signed-in users get their avatar loaded and their user name shown; signed-out users get the
     * default avatar, the welcome text and a sign-in prompt in the name field.
     */
    private void updateUserInfo() {
        //用户已经登录
        if (LoginManager.getInstance().isLoggedIn()) {
            // A CustomTarget sets the drawable on avatarCiv in onResourceReady; the default avatar
            // is the placeholder and ic_me_avatar_new the error image. DiskCacheStrategy.RESOURCE
            // keeps only the decoded, transformed image on disk. onLoadCleared is empty, so a
            // cleared request leaves the last drawable shown.
            Glide.with(context).load(LoginManager.getInstance().getAvatar()).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(getDefaultAvatar()).error(ic_me_avatar_new).into(new CustomTarget<Drawable>() {
                @Override
                public void onLoadCleared(@Nullable Drawable drawable) {
                }

                @Override
                public void onResourceReady(@NonNull Drawable drawable, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                    binding.avatarCiv.setImageDrawable(drawable);
                }
            });

            binding.nameTv.setVisibility(View.VISIBLE);
            binding.nameTv.setText(LoginManager.getInstance().getUserName());
            if (LoginManager.getInstance().isLoggedIn()) {
                binding.welcomeKjvTv.setText(StringResources.god_be_with_you_amen);
            }
        } else {
            binding.avatarCiv.setImageDrawable(getDefaultAvatar());
            binding.welcomeKjvTv.setText(StringResources.welcome_to_bible);
            binding.nameTv.setText(StringResources.please_sign_in);
        }

        // For signed-out users the welcome line replaces the sync line; for signed-in users these
        // two are left to updateSyncLabel and IndexEvent.
        if (!LoginManager.getInstance().isLoggedIn()) {
            binding.welcomeKjvTv.setVisibility(View.VISIBLE);
            binding.userDataSyncTv.setVisibility(View.GONE);
        }
    }

    /**
     * Picks one of three states for the progress card. An empty list shows only the empty group.
     * Otherwise entries with isReadNoComplete true are kept. With none kept, a list under 66
     * entries shows the empty group, while 66 or more hides both and shows bibleThroughGroup. With
     * some kept, the first two become BookItems and the grid refreshes; e.g. five unfinished books
     * show only the first two in list order.
     */
    private void onSortsLoaded(List sorts) throws Exception {
        List<ReadSort> readSorts = new ArrayList<>();
        if (CollectionUtil.isEmpty(sorts)) {
            binding.progressEmptyGroup.setVisibility(View.VISIBLE);
            binding.bibleReadingRv.setVisibility(View.GONE);
            return;
        } else {
            binding.progressEmptyGroup.setVisibility(View.GONE);
            binding.bibleReadingRv.setVisibility(View.VISIBLE);
        }
        // The unchecked cast relies on getReadSorts delivering ReadSort elements; any other
        // element type fails here with a ClassCastException.
        for (ReadSort readSort : (List<ReadSort>) sorts) {
            if (readSort.isReadNoComplete()) {
                readSorts.add(readSort);
            }
        }
        if (readSorts.size() == 0) {
            //没有已读当时没有读满的书
            if (sorts.size() < 66) {
                binding.progressEmptyGroup.setVisibility(View.VISIBLE);
                binding.bibleReadingRv.setVisibility(View.GONE);
                binding.bibleThroughGroup.setVisibility(View.GONE);
            }else{
                //读满了整本圣经
                binding.progressEmptyGroup.setVisibility(View.GONE);
                binding.bibleReadingRv.setVisibility(View.GONE);
                binding.bibleThroughGroup.setVisibility(View.VISIBLE);
                return;
            }

        } else {
            if (readSorts.size() > 2) {
                // subList is a view of readSorts and is used only by the loop below.
                readSorts = readSorts.subList(0, 2);
            }
            if (null == sortItems) {
                sortItems = new ArrayList<>();
            } else {
                sortItems.clear();
            }
            for (ReadSort readSort : readSorts) {
                Book book = VelbeRiaManager.getInstance().getBook(readSort.bookId);
                // Each item's checked flag is copied from readSort.empty; the book comes from the
                // id lookup.
                BookItem item = new BookItem(book, 1);
                item.checked = readSort.empty;
                sortItems.add(item);
            }
            refreshSortList();
        }
    }

    /**
     * The emitted integer is ignored; the settings dot follows HelpshiftManager.shouldShowDot at
     * each emission. MeTabDotStateChangeEvent also sets this dot, so whichever runs last wins.
     */
    private void onSyncDotChanged(Integer integer) {
        boolean syncing = HelpshiftManager.shouldShowDot();
        binding.settingMfiv.setDotVisible(syncing);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered guard keeps this instance registered at most once.
        if (!EventBusProvider.get().isRegistered(this)) {
            EventBusProvider.get().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; each view creation replaces the binding.
        binding = FragmentMeUiBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Unregistering and disposing happen only when the fragment itself is destroyed, not when
        // its view is.
        super.onDestroy();
        if (EventBusProvider.get().isRegistered(this)) {
            EventBusProvider.get().unregister(this);
        }
        AppUtil.disposeQuietly(disposables);
    }

    /**
     * Takes Object, so the instanceof checks below sort whatever events arrive. They are
     * independent ifs, so every matching branch runs; a logout event runs the logout block and
     * then updateUserInfo.
     */
    @Subscribe
    public void onEvent(Object event) {
        if (event == null) {
            return;
        }
        boolean loginOut = event instanceof UserLoginOutSuccessEvent;
        // Logout clears the recorded operation so refreshDots shows no mark dot, hides all four
        // mark dots now and reloads reading minutes.
        if (loginOut) {
            PrefsHelper.putString("key_current_operation", "");
            binding.highlightMiv.setDotVisible(false);
            binding.notesMiv.setDotVisible(false);
            binding.bookmarkMiv.setDotVisible(false);
            binding.favMiv.setDotVisible(false);
            loadReadingMinutes();
        }
        if (event instanceof UserLoginSuccessEvent || event instanceof UserLoginFailedEvent || loginOut) {
            updateUserInfo();
        }
        if (event instanceof ReadProgressChangeEvent) {
            //刷新进度
            loadReadSorts();
        }
        if (event instanceof FavoriteCountChangeEvent) {
            loadDataCount();
        }
        // The event carries a sync status code, and 1 also shows a success toast. The sync line
        // replaces the welcome line and shows the code through updateSyncStatus, then reading
        // minutes reload.
        if (event instanceof IndexEvent) {
            IndexEvent indexEvent = (IndexEvent) event;
            if (indexEvent.index == 1) {
                ToastUtil.showShortResourceAlt(StringResources.data_sync_success);
            }
            binding.welcomeKjvTv.setVisibility(View.GONE);
            binding.userDataSyncTv.setVisibility(View.VISIBLE);
            updateSyncStatus(indexEvent.index);
            loadReadingMinutes();
        }
        if (event instanceof ThemeChangeEvent) {
            applyTheme();
        }
        if (event instanceof MeTabDotStateChangeEvent) {
            // Sets the settings dot directly from the event's flag.
            binding.settingMfiv.setDotVisible(((MeTabDotStateChangeEvent) event).visible);
        }
    }

    @Override
    public void onPause() {
        // Saves this screen as the home source and refreshes counts and dots as the screen is
        // left.
        super.onPause();
        AppOpenTracker.INSTANCE.saveHomeSource("me_scr");
        refreshDots();
    }

    @Override
    public void onResume() {
        // Logs the screen with the source saved by the last onPause, refreshes dots, starts
        // observing the help dot LiveData, and on the first resume only loads reading progress.
        super.onResume();
        AnalyzeHelper.getInstance().logScreenShow("me_scr", AppOpenTracker.INSTANCE.getLastHomeSource());
        refreshDots();
        HelpshiftManager.getDotLiveData().observe(lifecycleOwner, syncDotObserver);
        if (!hasLoaded) {
            loadReadSorts();
            hasLoaded = true;
        }
    }

    /**
     * Public so it can be triggered from outside; returns at once while isActive is false. Reloads
     * the favorite count and reading minutes, then updates the achievement, plan and mark dots.
     */
    public void refreshDots() {
        if (!isActive) {
            return;
        }
        App.saveTotalTime();
        loadDataCount();
        loadReadingMinutes();
        updateAchievementDot();
        // Only turns the plan dot on; onPlanClick clears both the flag and the dot.
        if (PrefsHelper.getBoolean("key_show_me_plan_dot2", false)) {
            binding.planMfiv.setDotVisible(true);
        }
        // The flag defaults to true and the put stores that value explicitly. While it stays true,
        // the recorded operation shows exactly one mark dot for "highlight", "note", "bookmark" or
        // "favourite"; any other value, including the empty string set on logout, leaves the dots
        // as they are.
        if (PrefsHelper.getBoolean("key_is_click_me_dot", true)) {
            PrefsHelper.putBoolean("key_is_click_me_dot", true);
            String operation = PrefsHelper.getString("key_current_operation", "");
            switch (operation) {
                case "highlight":
                    binding.highlightMiv.setDotVisible(true);
                    binding.notesMiv.setDotVisible(false);
                    binding.bookmarkMiv.setDotVisible(false);
                    binding.favMiv.setDotVisible(false);
                    break;
                case "note":
                    binding.highlightMiv.setDotVisible(false);
                    binding.notesMiv.setDotVisible(true);
                    binding.bookmarkMiv.setDotVisible(false);
                    binding.favMiv.setDotVisible(false);
                    break;
                case "bookmark":
                    binding.highlightMiv.setDotVisible(false);
                    binding.notesMiv.setDotVisible(false);
                    binding.bookmarkMiv.setDotVisible(true);
                    binding.favMiv.setDotVisible(false);
                    break;
                case "favourite":
                    binding.highlightMiv.setDotVisible(false);
                    binding.notesMiv.setDotVisible(false);
                    binding.bookmarkMiv.setDotVisible(false);
                    binding.favMiv.setDotVisible(true);
                    break;
            }
        }
    }

    /**
     * Opens the progress screen only when reading progress exists; the click is logged either way.
     */
    private void onProgressClick(Void view) {
        if (VelbeRiaManager.getInstance().hasReadProgress()) {
            BookProgressActivity.start(getContext());
        }
        AnalyzeHelper.getInstance().logButtonClick("progress_btn", "me_scr");
    }

    /**
     * Same flow as onHighlightsClick for notes.
     */
    private void onNotesClick(Void x) {
        AnalyzeHelper.getInstance().logButtonClick("notes_btn", "me_scr");
        //Notes
        startActivity(MarkerListActivity.newIntent(App.appContext, Marker.Kind.note));

        String operation = PrefsHelper.getString("key_current_operation");
        if (!TextUtils.isEmpty(operation) && PrefsHelper.getBoolean("key_is_click_me_dot")) {
            PrefsHelper.putBoolean("key_is_click_me_dot", false);
        }
        binding.notesMiv.setDotVisible(false);
    }

    /**
     * Opens the prayer screen from the prayer panel; onConnectLinkClick does the same for the
     * time-connect panel.
     */
    private void onConnectClick(Void view) {
        PrayerActivity.startPrayer(getContext());
        AnalyzeHelper.getInstance().logButtonClick("connect_btn", "me_scr");
    }

    /**
     * Bound to the study time panel; opens the prayer screen through startFromStudyTime and logs
     * nothing.
     */
    private void onPrayerClick(Void view) {
        PrayerActivity.startFromStudyTime(getContext());
    }

    /**
     * Turns night mode off when it is on and on when it is off.
     */
    private void onThemeToggleClick(Void v) {
        if (ThemeManager.getInstance().isNightMode()) {
            ThemeManager.getInstance().closeNightMode(getContext());
        } else {
            ThemeManager.getInstance().openNightMode(getContext());
        }
    }

    /**
     * Signed-in users go to settings, logged as the settings button; signed-out users go to login,
     * logged as a sign-in screen show with this screen as source.
     */
    private void onProfileClick(Void t) {
        if (LoginManager.getInstance().isLoggedIn()) {
            AnalyzeHelper.getInstance().logButtonClick("settings_btn", "me_scr");
            SettingActivity.start(getContext());
        } else {
            AnalyzeHelper.getInstance().logScreenShow("signin_scr", "me_scr");
            LoginActivity.start(getContext(), "a1_button_me_sign_in");
        }
    }

    private void onConnectLinkClick(Void v) {
        PrayerActivity.startPrayer(getContext());
        AnalyzeHelper.getInstance().logButtonClick("connect_btn", "me_scr");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Visibility and the sync label come first, then images and theme, the click wiring, and
        // updateUserInfo last so it replaces the default avatar applyTheme sets. Every RxView
        // stream here uses a 500 ms throttleFirst and none is added to disposables.
        super.onViewCreated(view, savedInstanceState);
        updatePremiumVisibility();
        updateSyncLabel();
        loadImages();
        applyTheme();
        RxView.clicks(binding.bibleProgressAreaView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onProgressClick);
        // The start-reading link posts OpenBibleTabEvent on EventBus.getDefault, not through
        // EventBusProvider.
        RxView.clicks(binding.startBibleTv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe((unit1) -> EventBus.getDefault().post(new OpenBibleTabEvent()));

        RxView.clicks(binding.verseMfiv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onVerseClick);
        RxView.clicks(binding.devotionMfiv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onDevotionClick);
        RxView.clicks(binding.podcastMfiv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onPodcastClick);
        RxView.clicks(binding.planMfiv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onPlanClick);
        RxView.clicks(binding.syncDataMfiv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onSyncClick);

        bindRemoveAdsClick(binding.removeAdsMfiv);
        bindClearCacheClick(binding.clearCacheMfiv);
        bindSettingsClick(binding.settingMfiv);
        RxView.clicks(binding.highlightMiv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onHighlightsClick);
        RxView.clicks(binding.bookmarkMiv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onBookmarksClick);
        RxView.clicks(binding.favMiv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onFavoritesClick);
        RxView.clicks(binding.notesMiv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onNotesClick);
        RxView.clicks(binding.prayerContentView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onConnectClick);
        RxView.clicks(binding.studyTimeContentView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onPrayerClick);

        RxView.clicks(binding.darkMfiv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onThemeToggleClick);

        // Sets the signed-in greeting early; updateUserInfo below sets the same text again for
        // signed-in users.
        if (LoginManager.getInstance().isLoggedIn()) {
            binding.welcomeKjvTv.setText(StringResources.god_be_with_you_amen);
        }

        RxView.clicks(binding.loginView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe((this::onProfileClick));
        RxView.clicks(binding.timeConnectAreaView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onConnectLinkClick);
        updateUserInfo();
        //faith achievement
        binding.faithAchievementCl.setVisibility(View.VISIBLE);
        Glide.with(context)
                .load(icon_me_faith_achievement)
                .into(binding.faithAchievementIv);
        // This view uses a plain click listener, unlike the others in this method, which are set
        // up through RxView.clicks with a 500 ms throttle.
        binding.faithAchievementCl.setOnClickListener(this::onFaithAchievementClick);
    }

    private void onFaithAchievementClick(View view) {
        // Opens the achievement screen with this screen's name as source; not throttled, so quick
        // repeated taps each start it.
        FaithAchievementActivity.Companion.start(context, "me_scr");
    }

    private void onVerseClick(Void a) {
        // Logs the verse button and opens the verse list.
        AnalyzeHelper.getInstance().logButtonClick("verse_btn", "me_scr");
        VodListActivity.launch(getContext());
    }

    private void onDevotionClick(Void a) {
        // Logs the devotion button and opens the devotion list with "from_me" as source.
        AnalyzeHelper.getInstance().logButtonClick("devotion_btn", "me_scr");
        DodListActivity.start(getContext(), "from_me");
    }

    private void onPodcastClick(Void a) {
        // Logs the podcast button and opens the podcast list.
        AnalyzeHelper.getInstance().logButtonClick("podcast_btn", "me_scr");
        PodcastListActivity.start(getContext());
    }

    /**
     * Opening the plan screen stores false for the plan dot flag and hides the dot, so refreshDots
     * will not show it again until true is stored under that key.
     */
    private void onPlanClick(Void a) {
        AnalyzeHelper.getInstance().logButtonClick("plan_btn", "me_scr");
        PlanNewActivity.start(getContext(), "me_scr");
        PrefsHelper.putBoolean("key_show_me_plan_dot2", false);
        binding.planMfiv.setDotVisible(false);
    }
}

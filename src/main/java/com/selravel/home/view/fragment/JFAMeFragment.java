/*
 * Drives the "me" screen: it shows the signed-in user's avatar and name and wires each row to
 * analytics logging plus a screen launch. It also handles an ad-removal subscription purchase and
 * a sync request. The event bus subscription lives from onCreate to onDestroy, and login, logout
 * and login-failure events re-run updateUserInfo so the header follows the account state. Four
 * small dots on the highlight, note, bookmark and favorite rows are driven by two shared
 * preferences. "key_current_operation" picks the one dot shown when the page becomes visible, and
 * "key_is_click_me_dot" gates whether any dot is shown; tapping one of those rows clears that
 * flag.
 */
package com.selravel.home.view.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import app.core.AppLogger;
import com.minovex.analytics.core.Analytics;
import com.minovex.library.base.Prefs;
import app.purchase.PurchaseHelper;
import com.minovex.purchase.PurchaseManager;
import com.minovex.purchase.internal.Purchase;
import com.minovex.purchase.listener.OnPurchaseListener;
import app.login.LoginManager;
import com.selravel.activity.PlanActivity;
import com.selravel.activity.ReadProgressActivity;
import com.selravel.activity.SettingNewActivity;
import com.selravel.base.App;
import com.selravel.base.BaseFragment;
import com.selravel.bean.data.CacheManager;
import com.selravel.velberia.model.Marker;
import com.selravel.debug.DebugActivity;
import com.selravel.devotion.activity.DodListActivity;
import login2.UserLoginFailedEvent;
import login2.UserLoginOutSuccessEvent;
import login2.UserLoginSuccessEvent;
import com.selravel.event.EventBusManager;
import com.selravel.favorite.view.activity.FavoriteActivity;
import com.selravel.game.quiz.QuizPlayActivity;
import com.selravel.home.view.widget.HomeProgressCardItemNewView;
import com.selravel.login.view.LoginActivity;
import com.selravel.network.bean.ApiCallback;
import com.selravel.podcast.view.activity.PodcastListActivity;
import com.selravel.sync.MergeLocalDataActivity;
import com.selravel.utils.ToastUtils;
import com.selravel.utils.ViewFinder;
import com.selravel.vod.activity.VodListActivity;
import com.selravel.yuku.alkitab.base.ac.MarkerListActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import kjv.bible.kingjamesbible.R;

import org.greenrobot.eventbus.Subscribe;

public class JFAMeFragment extends BaseFragment {

    private CircleImageView avatar;
    private TextView userName;
    private RelativeLayout topLayout;
    private HomeProgressCardItemNewView dodItemView;
    /**
     * Hint dots for the four marker-style entries; at most one is made visible by
     * setUserVisibleHint, and each is hidden again when its own row is tapped.
     */
    private ImageView highlightDot;
    private ImageView noteDot;
    private ImageView bookmarkDot;
    private ImageView favDot;

    /**
     * Takes no arguments, so the fragment has no state bundle to restore.
     */
    public static JFAMeFragment newInstance() {
        return new JFAMeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, longer than the view's life, so onEvent can
        // arrive before onViewCreated has assigned the view fields; updateUserInfo null-checks
        // them for that reason.
        if (!EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, matching the guarded register in onCreate, so the
        // subscriber never outlives the fragment.
        if (EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().unregister(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_me_jfa, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view lookups must run before updateUserInfo below, which writes into avatar and
        // userName.
        avatar = (CircleImageView) ViewFinder.find(view, R.id.avatar);
        userName = (TextView) ViewFinder.find(view, R.id.name);
        topLayout = (RelativeLayout) ViewFinder.find(view, R.id.rl_top);
        dodItemView = (HomeProgressCardItemNewView) ViewFinder.find(view, R.id.dodItemView);
        highlightDot = (ImageView) ViewFinder.find(view, R.id.iv_hl_dot);
        noteDot = (ImageView) ViewFinder.find(view, R.id.iv_note_dot);
        bookmarkDot = (ImageView) ViewFinder.find(view, R.id.iv_bmk_dot);
        favDot = (ImageView) ViewFinder.find(view, R.id.iv_fav_dot);
        updateUserInfo();

        topLayout.setOnClickListener(this::onProfileClick);
        // Tapping this card only logs an analytics event; it opens no screen.
        dodItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent("me_chart");
            }
        });
        ViewFinder.find(view, R.id.synDate).setOnClickListener(this::onSyncClick);
        ViewFinder.find(view, R.id.navMyProgress).setOnClickListener(this::onProgressClick);
        ViewFinder.find(view, R.id.navFavorite).setOnClickListener(this::onFavoriteClick);
        ViewFinder.find(view, R.id.navHighlight).setOnClickListener(this::onHighlightClick);
        ViewFinder.find(view, R.id.navBookMark).setOnClickListener(this::onBookmarkClick);
        ViewFinder.find(view, R.id.navNote).setOnClickListener(this::onNoteClick);
        ViewFinder.find(view, R.id.ll_setting).setOnClickListener(this::onSettingsClick);
        ViewFinder.find(view, R.id.verse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent("me_feature_verse");
                VodListActivity.start(getContext());
            }
        });
        ViewFinder.find(view, R.id.devotion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent("me_feature_devotion");
                DodListActivity.start(getContext());
            }
        });
        ViewFinder.find(view, R.id.quiz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent("me_feature_quiz");
                QuizPlayActivity.launch(getContext());
            }
        });
        ViewFinder.find(view, R.id.podcast).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent("me_feature_podcast");
                PodcastListActivity.start(getContext());
                // Records, under this preference key, that the podcast entry has been opened; the
                // flag is written after the list screen is started.
                Prefs.putBoolean("homeOperationPlanOperation", true);
            }
        });
        ViewFinder.find(view, R.id.plan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent("me_feature_plan");
                PlanActivity.start(getContext());
            }
        });
        ViewFinder.find(view, R.id.ll_ads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent("me_settings_ad");
                // An existing subscriber gets a toast and no purchase flow is started, so the same
                // subscription is not bought twice.
                if (PurchaseHelper.isSubscribed()) {
                    ToastUtils.show(R.string.purchase_have_subscription);
                    return;
                }
                // Starts the billing flow for the product id "remove_ads_monthly". Success and
                // already-owned both mark the subscription locally, but only success logs the
                // purchase event; failure is only logged to the debug log, and nothing is shown to
                // the user.
                PurchaseManager.getInstance().subscription(getActivity(), "remove_ads_monthly", new OnPurchaseListener() {
                    @Override
                    public void onSuccess(Purchase purchase) {
                        PurchaseHelper.markSubscriptionSuccess();
                        Analytics.logEvent("ad_remove_purchase_succeed");
                    }

                    @Override
                    public void onFailure(String message) {
                        AppLogger.d(message);
                    }

                    @Override
                    public void onItemAlreadyOwned() {
                        PurchaseHelper.markSubscriptionSuccess();
                    }
                });
            }
        });

        LinearLayout debugLayout = (LinearLayout) ViewFinder.find(view, R.id.ll_debug);
        // The debug row is hidden when the view is created; its listener opens the debug screen
        // only if the row is made visible again.
        debugLayout.setVisibility(View.GONE);
        debugLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugActivity.launch(getContext());
            }
        });
    }


    /**
     * Acts only when signed out, opening login with a source tag for this button; a signed-in
     * user's tap does nothing.
     */
    private void onProfileClick(View view) {
        if (!LoginManager.getInstance().isLoggedIn()) {
            Analytics.logEvent("me_signin");
            LoginActivity.start(getContext(), "a1_button_me_sign_in");
        }
    }

    /**
     * A signed-out user is sent to login with a different source tag from the profile header. A
     * signed-in user triggers a cache sync, and only onNext is handled, so the success toast is
     * the only feedback.
     */
    private void onSyncClick(View view) {
        Analytics.logEvent("me_feature_sync");
        if (!LoginManager.getInstance().isLoggedIn()) {
            LoginActivity.start(getContext(), "a1_button_me_syn_date");
        } else {
            CacheManager.getInstance().syncData(new ApiCallback<Void>() {
                @Override
                public void onNext(Void aVoid) {
                    ToastUtils.show(R.string.sync_data_success);
                }
            });
        }
    }

    private void onProgressClick(View view) {
        Analytics.logEvent("me_progress");
        Analytics.logEventWithParam("more_item_click", "a1_progress");
        ReadProgressActivity.start(getContext());
    }

    /**
     * Same pattern as the highlight, bookmark and note handlers: launch the screen, clear the dot
     * flag, then hide this row's dot.
     */
    private void onFavoriteClick(View view) {
        Analytics.logEvent("me_fav");
        Analytics.logEventWithParam("more_item_click", "a1_favorite");
        startActivity(new Intent(getContext(), FavoriteActivity.class));
        // The flag is cleared only while a current operation is set and the flag is true. Clearing
        // it stops setUserVisibleHint from showing any dot later. For example, with operation
        // "note", tapping favorites clears the flag and hides only favDot, so the note dot keeps
        // its current state.
        if (!TextUtils.isEmpty(Prefs.getString("key_current_operation")) && Prefs.getBoolean("key_is_click_me_dot")) {
            Prefs.putBoolean("key_is_click_me_dot", false);
        }
        if (favDot != null) {
            favDot.setVisibility(View.GONE);
        }
    }

    private void onHighlightClick(View view) {
        Analytics.logEvent("me_highlight");
        Analytics.logEventWithParam("more_item_click", "a1_highlight");
        // Builds the marker list intent with the application context and the highlight kind; the
        // fragment's own startActivity launches it.
        final Intent intent= MarkerListActivity.newIntent(App.context, Marker.Kind.highlight, 0);
        startActivity(intent);
        if (!TextUtils.isEmpty(Prefs.getString("key_current_operation")) && Prefs.getBoolean("key_is_click_me_dot")) {
            Prefs.putBoolean("key_is_click_me_dot", false);
        }
        if (highlightDot != null) {
            highlightDot.setVisibility(View.GONE);
        }
    }

    private void onBookmarkClick(View view) {
        Analytics.logEvent("me_bookmark");
        Analytics.logEventWithParam("more_item_click", "a1_bookmark");
        // Same flow as highlights, with the bookmark kind and bookmarkDot.
        final Intent intent= MarkerListActivity.newIntent(App.context, Marker.Kind.bookmark, 0);
        startActivity(intent);
        if (!TextUtils.isEmpty(Prefs.getString("key_current_operation")) && Prefs.getBoolean("key_is_click_me_dot")) {
            Prefs.putBoolean("key_is_click_me_dot", false);
        }
        if (bookmarkDot != null) {
            bookmarkDot.setVisibility(View.GONE);
        }
    }


    private void onNoteClick(View view) {
        Analytics.logEvent("me_note");
        Analytics.logEventWithParam("more_item_click", "a1_note");
        // Same flow as highlights, with the note kind and noteDot.
        final Intent intent= MarkerListActivity.newIntent(App.context, Marker.Kind.note, 0);
        startActivity(intent);
        if (!TextUtils.isEmpty(Prefs.getString("key_current_operation")) && Prefs.getBoolean("key_is_click_me_dot")) {
            Prefs.putBoolean("key_is_click_me_dot", false);
        }
        if (noteDot != null) {
            noteDot.setVisibility(View.GONE);
        }
    }

    private void onSettingsClick(View view) {
        Analytics.logEvent("me_settings");
        Analytics.logEventWithParam("more_item_click", "a1_setting");
        SettingNewActivity.start(getContext());
    }

    /**
     * Refreshes the header from LoginManager. It is called once from onViewCreated and again from
     * onEvent, so it must tolerate views that are not assigned yet.
     */
    private void updateUserInfo() {
        if (LoginManager.getInstance().isLoggedIn()) {
            // Loads the avatar URL into a custom target rather than directly into the view. DATA
            // disk caching keeps the fetched source bytes, so later loads can skip the network.
            Glide.with(App.context)
                    .load(LoginManager.getInstance().getAvatar())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(R.drawable.ic_me_avatar_new)
                    .error(R.drawable.ic_me_avatar_new)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // The target writes into the view only on success and only if the
                            // field is set. onLoadFailed is empty, so on failure the view keeps
                            // whatever image it already had.
                            if (avatar != null) {
                                avatar.setImageDrawable(resource);
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                        }
                    });

            if (userName != null) {
                // Visibility is forced on for signed-in users; the signed-out branch below sets
                // the prompt text but leaves visibility as it was.
                userName.setVisibility(View.VISIBLE);
                userName.setText(LoginManager.getInstance().getUserName());
            }
        } else {
            if (avatar != null) {
                avatar.setImageResource(R.drawable.ic_me_avatar_new);
            }
            if (userName != null) {
                userName.setText(R.string.please_sign_in);
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (Prefs.getBoolean("key_is_click_me_dot", true)) {
                // Writes the value back explicitly, so the click handlers, which read the flag
                // without a default, find it stored.
                Prefs.putBoolean("key_is_click_me_dot", true);
                // show the dot only on the entry of the current operation
                switch (Prefs.getString("key_current_operation", "")) {
                    case "highlight":
                        if (null != highlightDot) {
                            highlightDot.setVisibility(View.VISIBLE);
                        }
                        if (null != noteDot) {
                            noteDot.setVisibility(View.GONE);
                        }
                        if (null != bookmarkDot) {
                            bookmarkDot.setVisibility(View.GONE);
                        }
                        if (null != favDot) {
                            favDot.setVisibility(View.GONE);
                        }
                        break;
                    case "note":
                        if (null != highlightDot) {
                            highlightDot.setVisibility(View.GONE);
                        }
                        if (null != noteDot) {
                            noteDot.setVisibility(View.VISIBLE);
                        }
                        if (null != bookmarkDot) {
                            bookmarkDot.setVisibility(View.GONE);
                        }
                        if (null != favDot) {
                            favDot.setVisibility(View.GONE);
                        }
                        break;
                    case "bookmark":
                        if (null != highlightDot) {
                            highlightDot.setVisibility(View.GONE);
                        }
                        if (null != noteDot) {
                            noteDot.setVisibility(View.GONE);
                        }
                        if (null != bookmarkDot) {
                            bookmarkDot.setVisibility(View.VISIBLE);
                        }
                        if (null != favDot) {
                            favDot.setVisibility(View.GONE);
                        }
                        break;
                    // This case matches the spelling "favourite", so the stored operation value
                    // must use that spelling.
                    case "favourite":
                        if (null != highlightDot) {
                            highlightDot.setVisibility(View.GONE);
                        }
                        if (null != noteDot) {
                            noteDot.setVisibility(View.GONE);
                        }
                        if (null != bookmarkDot) {
                            bookmarkDot.setVisibility(View.GONE);
                        }
                        if (null != favDot) {
                            favDot.setVisibility(View.VISIBLE);
                        }
                        break;

                    default:
                        break;
                }
            }
        }

    }

    @Subscribe
    public void onEvent(Object event) {
        if (event == null) {
            return;
        }
        boolean isSignIn = event instanceof UserLoginSuccessEvent;
        // Only a successful sign-in opens the local-data merge screen; that happens before the
        // header refresh below.
        if (isSignIn) {
            MergeLocalDataActivity.start(getActivity());
        }
        // Sign-in, sign-out and failed sign-in all redraw the header, so it always reflects
        // LoginManager's current state.
        if (isSignIn
                || event instanceof UserLoginOutSuccessEvent
                || event instanceof UserLoginFailedEvent) {
            // update user profile
            updateUserInfo();
        }
    }


}

/*
 * Builds the "Me" tab: a profile header, a reading-progress card, rows that open the user's
 * highlights, notes, bookmarks and favorites, feature shortcuts, a sync action and an ad-removal
 * subscription row. Most clicks log an analytics event and then start the target activity; actions
 * that need a signed-in user send signed-out users to LoginActivity instead. Login state is read
 * from LoginManager and drawn by refreshAvatar, both when the view is built and when a login,
 * logout or login-failed event arrives on the event bus. A shared preference flag plus a "current
 * operation" key decide which red dot shows when the tab becomes visible, and opening a collection
 * hides its dot.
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
import com.selravel.utils.ViewUtils2;
import com.selravel.vod.activity.VodListActivity;
import com.selravel.yuku.alkitab.base.ac.MarkerListActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import kjv.bible.kingjamesbible.R;

import org.greenrobot.eventbus.Subscribe;

/**
 * View fields stay null until onViewCreated binds them. Event and visibility callbacks can run
 * before that, so every method they reach checks the field before touching it.
 */
public class MeNewFragment extends BaseFragment {
    private CircleImageView avatarView;
    private TextView nameView;
    private RelativeLayout topLayout;
    private HomeProgressCardItemNewView progressCardView;
    /**
     * The four dots exclude each other: setUserVisibleHint shows at most one and hides the other
     * three, and each collection's click handler hides its own dot.
     */
    private ImageView bookmarkDot;
    private ImageView noteDot;
    private ImageView highlightDot;
    private ImageView favoriteDot;

    public static MeNewFragment newInstance() {
        return new MeNewFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, which is the fragment's lifetime, not its
        // view's. The isRegistered guards keep register and unregister from running twice.
        if (!EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().unregister(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_me_new, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        avatarView = (CircleImageView) ViewUtils2.findView(view, R.id.avatar);
        nameView = (TextView) ViewUtils2.findView(view, R.id.name);
        topLayout = (RelativeLayout) ViewUtils2.findView(view, R.id.rl_top);
        progressCardView = (HomeProgressCardItemNewView) ViewUtils2.findView(view, R.id.dodItemView);
        highlightDot = (ImageView) ViewUtils2.findView(view, R.id.iv_hl_dot);
        noteDot = (ImageView) ViewUtils2.findView(view, R.id.iv_note_dot);
        bookmarkDot = (ImageView) ViewUtils2.findView(view, R.id.iv_bmk_dot);
        favoriteDot = (ImageView) ViewUtils2.findView(view, R.id.iv_fav_dot);
        // This must run after the fields above are bound. Otherwise its null checks would skip the
        // drawing, and the header would keep the layout defaults until the next login event.
        refreshAvatar();

        // The header only reacts while signed out; onSignInClick ignores taps from a signed-in
        // user.
        topLayout.setOnClickListener(this::onSignInClick);
        // The progress card click only records an analytics event and opens nothing.
        progressCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.sendEvent("me_chart");
            }
        });

        ViewUtils2.findView(view, R.id.synDate).setOnClickListener(this::onSyncDateClick);
        ViewUtils2.findView(view, R.id.navMyProgress).setOnClickListener(this::onProgressClick);
        ViewUtils2.findView(view, R.id.navFavorite).setOnClickListener(this::onFavoriteClick);
        ViewUtils2.findView(view, R.id.navHighlight).setOnClickListener(this::onHighlightClick);
        ViewUtils2.findView(view, R.id.navBookMark).setOnClickListener(this::onBookmarkClick);
        ViewUtils2.findView(view, R.id.navNote).setOnClickListener(this::onNoteClick);
        ViewUtils2.findView(view, R.id.ll_setting).setOnClickListener(this::onSettingClick);
        ViewUtils2.findView(view, R.id.verse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.sendEvent(("me_feature_verse"));
                VodListActivity.start(MeNewFragment.this.getContext());
            }
        });

        ViewUtils2.findView(view, R.id.devotion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.sendEvent(("me_feature_devotion"));
                DodListActivity.start(MeNewFragment.this.getContext());
            }
        });

        ViewUtils2.findView(view, R.id.quiz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.sendEvent(("me_feature_quiz"));
                QuizPlayActivity.launch(MeNewFragment.this.getContext());
            }
        });

        ViewUtils2.findView(view, R.id.podcast).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.sendEvent(("me_feature_podcast"));
                PodcastListActivity.start(MeNewFragment.this.getContext());
                // Every podcast tap also sets this preference flag to true; nothing in this class
                // reads it.
                Prefs.putBoolean("homeOperationPlanOperation", true);
            }
        });

        ViewUtils2.findView(view, R.id.plan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.sendEvent(("me_feature_plan"));
                PlanActivity.start(getContext());
            }
        });
        ViewUtils2.findView(view, R.id.ll_ads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.sendEvent(("me_settings_ad"));
                // Subscribed users get a toast, and no purchase flow starts.
                if (PurchaseHelper.isSubscribed()) {
                    ToastUtils.show(R.string.purchase_have_subscription);
                } else {
                    // Starts the subscription purchase for product id "remove_ads_monthly" from
                    // the host activity. The result comes back through the listener below.
                    PurchaseManager.getInstance().subscription(getActivity(), "remove_ads_monthly", new OnPurchaseListener() {
                        @Override
                        public void onSuccess(Purchase purchase) {
                            PurchaseHelper.markSubscriptionSuccess();
                            Analytics.sendEvent("ad_remove_purchase_succeed");
                        }

                        @Override
                        public void onFailure(String msg) {
                            // Failures are only logged: no toast is shown and no state changes.
                            AppLogger.d(msg);
                        }

                        @Override
                        public void onItemAlreadyOwned() {
                            // An item the store reports as already owned is handled like a
                            // success, so the local subscription flag gets set even though no new
                            // purchase finished.
                            PurchaseHelper.markSubscriptionSuccess();
                        }
                    });
                }

            }
        });

        LinearLayout debugDiv = (LinearLayout) ViewUtils2.findView(view, R.id.ll_debug);
        debugDiv.setVisibility(View.GONE);
        debugDiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugActivity.launch(MeNewFragment.this.getContext());
            }
        });
    }

    /**
     * Each login entry point passes its own label string to LoginActivity. This one is
     * "a1_button_me_sign_in"; the sync row uses "a1_button_me_syn_date".
     */
    private void onSignInClick(View view) {
        if (!LoginManager.getInstance().isLoggedIn()) {
            Analytics.sendEvent("me_signin");
            LoginActivity.start(getContext(), "a1_button_me_sign_in");
        }
    }

    private void onSyncDateClick(View view) {
        // The event is sent before the login check, so taps from signed-out users are counted too.
        // Those users go to login, and no sync starts.
        Analytics.sendEvent(("me_feature_sync"));
        if (!LoginManager.getInstance().isLoggedIn()) {
            LoginActivity.start(getContext(), "a1_button_me_syn_date");
            return;
        }
        // Only onNext is overridden here, so the success toast appears only when the sync delivers
        // a value through it.
        CacheManager.getInstance().syncData(new ApiCallback<Void>() {
            @Override
            public void onNext(Void aVoid) {
                onSyncSuccess(aVoid);
            }

            // Helper local to the anonymous callback; onNext forwards its Void value here.
            public void onSyncSuccess(Void result) {
                ToastUtils.show(R.string.sync_data_success);
            }
        });
    }

    private void onProgressClick(View view) {
        Analytics.sendEvent("me_progress");
        // Each collection row sends two events: its own name and the shared "more_item_click"
        // event with a per-row label.
        Analytics.sendEventWithLabel("more_item_click", "a1_progress");
        ReadProgressActivity.start(getContext());
    }

    private void onFavoriteClick(View view) {
        Analytics.sendEvent("me_fav");
        Analytics.sendEventWithLabel("more_item_click", "a1_favorite");
        startActivity(new Intent(getContext(), FavoriteActivity.class));
        // The shared dot flag is cleared only when a current operation is set and the flag reads
        // true. Tapping any of the four collection rows clears it, not just the row whose dot is
        // showing. The tapped row's own dot is hidden either way, below.
        final String identity = Prefs.getString("key_current_operation");
        if(!TextUtils.isEmpty(identity)) {
            final boolean isNeedShow = Prefs.getBoolean("key_is_click_me_dot");
            if (isNeedShow) {
                Prefs.putBoolean("key_is_click_me_dot", false);
            }
        }
        if (favoriteDot != null) favoriteDot.setVisibility(View.GONE);
    }

    private void onHighlightClick(View view) {
        Analytics.sendEvent("me_highlight");
        Analytics.sendEventWithLabel("more_item_click", "a1_highlight");
        // Marker.Kind picks which markers the list shows. The fragment's startActivity launches
        // from the host activity, so an application-context intent works here.
        startActivity(MarkerListActivity.newIntent(App.context, Marker.Kind.highlight, 0L));
        // Same flag handling as onFavoriteClick.
        final String identity = Prefs.getString("key_current_operation");
        if(!TextUtils.isEmpty(identity)) {
            final boolean isNeedShow = Prefs.getBoolean("key_is_click_me_dot");
            if (isNeedShow) {
                Prefs.putBoolean("key_is_click_me_dot", false);
            }
        }
        if (highlightDot != null) highlightDot.setVisibility(View.GONE);
    }

    private void onBookmarkClick(View view) {
        Analytics.sendEvent("me_bookmark");
        Analytics.sendEventWithLabel("more_item_click", "a1_bookmark");
        startActivity(MarkerListActivity.newIntent(App.context, Marker.Kind.bookmark, 0L));
        // Same flag handling as onFavoriteClick.
        final String identity = Prefs.getString("key_current_operation");
        if(!TextUtils.isEmpty(identity)) {
            final boolean isNeedShow = Prefs.getBoolean("key_is_click_me_dot");
            if (isNeedShow) {
                Prefs.putBoolean("key_is_click_me_dot", false);
            }
        }
        if (bookmarkDot != null) bookmarkDot.setVisibility(View.GONE);
    }

    private void onNoteClick(View view) {
        Analytics.sendEvent("me_note");
        Analytics.sendEventWithLabel("more_item_click", "a1_note");
        startActivity(MarkerListActivity.newIntent(App.context, Marker.Kind.note, 0L));
        // Same flag handling as onFavoriteClick.
        final String identity = Prefs.getString("key_current_operation");
        if(!TextUtils.isEmpty(identity)) {
            final boolean isNeedShow = Prefs.getBoolean("key_is_click_me_dot");
            if (isNeedShow) {
                Prefs.putBoolean("key_is_click_me_dot", false);
            }
        }
        if (noteDot != null) noteDot.setVisibility(View.GONE);
    }

    private void onSettingClick(View view) {
        Analytics.sendEvent("me_settings");
        Analytics.sendEventWithLabel("more_item_click", "a1_setting");
        SettingNewActivity.start(this.getContext());
    }

    /**
     * Called from onViewCreated and from onEvent, so it may run before the views exist; each view
     * write is null-checked.
     */
    private void refreshAvatar() {
        if (LoginManager.getInstance().isLoggedIn()) {
            // Uses the application context, so the load is not tied to this fragment's lifecycle.
            // The result goes to a custom target that sets the drawable by hand, guarded against
            // an unbound avatarView. DiskCacheStrategy.DATA caches the downloaded source data.
            Glide.with(App.context)
                    .load(LoginManager.getInstance().getAvatar())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(R.drawable.ic_me_avatar_new)
                    .error(R.drawable.ic_me_avatar_new)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource,
                                Transition<? super Drawable> glideAnimation) {
                            if (avatarView != null)
                                avatarView.setImageDrawable(resource);
                        }

                        // Left empty, so a failed load leaves whatever image avatarView already
                        // shows.
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                        }
                    });

            // The signed-in branch makes the name visible and sets it. The signed-out branch below
            // resets the image and prompt text but leaves the name view's visibility unchanged.
            if (nameView != null) {
                nameView.setVisibility(View.VISIBLE);
                nameView.setText(LoginManager.getInstance().getUserName());
            }
        } else {
            if (avatarView != null)
                avatarView.setImageResource(R.drawable.ic_me_avatar_new);

            if (nameView != null) nameView.setText(R.string.please_sign_in);

        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Adapters that drive this callback can call it before onViewCreated, so every dot write
        // below is null-checked.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // An absent flag counts as true here, so the dot logic runs on the first visit.
            final boolean isNeedShow = Prefs.getBoolean("key_is_click_me_dot", true);
            if (isNeedShow) {
                // Stores the value explicitly, so the click handlers' one-argument reads find it
                // set even when it was only the default above.
                Prefs.putBoolean("key_is_click_me_dot", true);
                // Show the dot only on the entry named by the current operation
                String identity = Prefs.getString("key_current_operation", "");
                // Example: operation "note" with the flag true makes noteDot VISIBLE and the other
                // three GONE. Only the four exact strings in the cases match. Any other value,
                // including the empty default, hits default and leaves every dot as it was.
                switch (identity) {
                    case "highlight":
                        if (highlightDot != null) highlightDot.setVisibility(View.VISIBLE);
                        if (noteDot != null) noteDot.setVisibility(View.GONE);
                        if (bookmarkDot != null) bookmarkDot.setVisibility(View.GONE);
                        if (favoriteDot != null) favoriteDot.setVisibility(View.GONE);
                        break;
                    case "note":
                        if (highlightDot != null) highlightDot.setVisibility(View.GONE);
                        if (noteDot != null) noteDot.setVisibility(View.VISIBLE);
                        if (bookmarkDot != null) bookmarkDot.setVisibility(View.GONE);
                        if (favoriteDot != null) favoriteDot.setVisibility(View.GONE);
                        break;
                    case "bookmark":
                        if (highlightDot != null) highlightDot.setVisibility(View.GONE);
                        if (noteDot != null) noteDot.setVisibility(View.GONE);
                        if (bookmarkDot != null) bookmarkDot.setVisibility(View.VISIBLE);
                        if (favoriteDot != null) favoriteDot.setVisibility(View.GONE);
                        break;
                    case "favourite":
                        if (highlightDot != null) highlightDot.setVisibility(View.GONE);
                        if (noteDot != null) noteDot.setVisibility(View.GONE);
                        if (bookmarkDot != null) bookmarkDot.setVisibility(View.GONE);
                        if (favoriteDot != null) favoriteDot.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * The Object parameter takes every delivered event; the instanceof checks below do the
     * filtering.
     */
    @Subscribe
    public void onEvent(Object event) {
        if (event == null) {
            return;
        }

        boolean isSignInEvent = false;

        // A successful login first opens MergeLocalDataActivity from the host activity, then falls
        // through to refresh the header.
        if (event instanceof UserLoginSuccessEvent) {
            isSignInEvent = true;
            MergeLocalDataActivity.start(getActivity());
        }

        // All three login outcomes redraw the header. refreshAvatar reads isLoggedIn at that
        // moment, so success shows the avatar and name, and logout or failure resets the
        // placeholder and sign-in prompt.
        if (isSignInEvent
                || event instanceof UserLoginOutSuccessEvent
                || event instanceof UserLoginFailedEvent
                ) {
            refreshAvatar();
        }
    }
}

/*
 * Builds the "me" tab: a header showing the signed-in user's avatar and name, or a sign-in button,
 * above a list of rows that each log analytics and open another screen. The fragment subscribes to
 * the event bus from onCreate to onDestroy, which outlasts its view. Login events that arrive in
 * that span call initLoginInfoIfNeed again, which null-checks the view fields because it can run
 * before onViewCreated has set them. The sync row runs SynBiz.sync only for a signed-in user and
 * sends everyone else to the login screen.
 */
package com.selravel.home.view.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.minovex.common.analyze.Analyze;
import com.minovex.library.common.base.CommonFragment;
import com.selravel.activity.ReadProgressActivity;
import com.selravel.activity.SettingActivity;
import com.selravel.base.App;
import com.selravel.bean.repository.SynBiz;
import com.selravel.velberia.model.Marker;
import com.selravel.eventbus.EventProvider;
import com.selravel.eventbus.UserLoginEvent;
import com.selravel.favorite.view.activity.FavoriteActivity;
import com.selravel.home.view.widget.HomeProgressCardItemView;
import com.selravel.login.view.LoginActivity;
import com.selravel.network.bean.BaseSubscriber;
import com.selravel.rate.RateUsManager;
import com.selravel.sync.MergeLocalDataActivity;
import com.selravel.user.UserInfoManager;
import com.selravel.utils.ShareUtil;
import com.selravel.utils.ToastHelper;
import com.selravel.utils.Utils;
import com.selravel.utils.V;
import com.selravel.yuku.alkitab.base.ac.AboutActivity;
import com.selravel.yuku.alkitab.base.ac.MarkerListActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.Subscribe;

import yuku.alkitab.debug.R;

/**
 * 主页-我的
 */
public class MeFragment extends CommonFragment {
    private CircleImageView mAvatar;
    private TextView mName;
    private Button mLogin;
    private HomeProgressCardItemView dodItemView;

    /**
     * Takes no arguments and sets no Bundle, so each call returns a bare new instance.
     */
    public static MeFragment getFragment() {
        MeFragment fragment = new MeFragment();
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The membership check means a repeated onCreate on the same instance does not register it
        // a second time.
        if (!EventProvider.getInstance().isRegistered(this)) {
            EventProvider.getInstance().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. Because the subscription lives as long as the
        // fragment rather than its view, handlers can run while no view exists.
        if (EventProvider.getInstance().isRegistered(this)) {
            EventProvider.getInstance().unregister(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Layouts and strings come from kjv.bible.kingjamesbible.R, while view IDs come from
        // yuku.alkitab.debug.R. attachToRoot is false because the fragment framework adds the
        // returned view itself.
        return inflater.inflate(kjv.bible.kingjamesbible.R.layout.fragment_me, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All four view fields must be assigned before initLoginInfoIfNeed runs, or its null
        // checks would skip the header update.
        mAvatar = V.get(view, R.id.avatar);
        mName = V.get(view, R.id.name);
        mLogin = V.get(view, R.id.login);
        dodItemView = V.get(view, R.id.dodItemView);
        // Shows the current login state at once instead of waiting for the next login event.
        initLoginInfoIfNeed();
        // The second argument to LoginActivity.start is a source tag. Each entry point passes its
        // own tag: "a1_button_me_sign_in" here and "a1_button_me_syn_date" for the sync row.
        mLogin.setOnClickListener(v -> {
            Analyze.trackUINew("me_signin");
            LoginActivity.start(getContext(), "a1_button_me_sign_in");
        });
        // Tapping the progress card only records an analytics event and opens no screen.
        dodItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analyze.trackUINew("me_chart");
            }
        });
        V.get(view, R.id.synDate).setOnClickListener(v -> {
            // A user who is not signed in is sent to login with the sync-row tag, and the return
            // stops the sync from starting.
            if (!UserInfoManager.getInstance().isUserLogin()) {
                LoginActivity.start(getContext(), "a1_button_me_syn_date");
                return;
            }
            SynBiz.sync().subscribe(new BaseSubscriber<Boolean>() {
                @Override
                public void onNext(Boolean done) {
                    // The success toast is shown on every onNext, whatever the Boolean value
                    // carried.
                    ToastHelper.showShort(kjv.bible.kingjamesbible.R.string.sync_data_success);
                }
            });
        });
        // Each row from here down follows the same pattern: a trackUINew event, then a trackUI
        // "more_item_click" event with an "a1_" tag, then the screen or action.
        V.get(view, R.id.navMyProgress).setOnClickListener(v -> {
            Analyze.trackUINew("me_progress");
            Analyze.trackUI("more_item_click", "a1_progress");
            ReadProgressActivity.start(getContext());
        });
        V.get(view, R.id.navFavorite).setOnClickListener(v -> {
            Analyze.trackUINew("me_fav");
            Analyze.trackUI("more_item_click", "a1_favorite");
            startActivity(new Intent(getContext(), FavoriteActivity.class));
        });
        V.get(view, R.id.navHighlight).setOnClickListener(v -> {
            Analyze.trackUINew("me_highlight");
            Analyze.trackUI("more_item_click", "a1_highlight");
            // The highlight, bookmark and note rows differ only in the Marker.Kind they pass, and
            // all three build the intent from the application context.
            startActivity(MarkerListActivity.newIntent(App.mContext, Marker.Kind.highlight, 0L));
        });
        V.get(view, R.id.navBookMark).setOnClickListener(v -> {
            Analyze.trackUINew("me_bookmark");
            Analyze.trackUI("more_item_click", "a1_bookmark");
            startActivity(MarkerListActivity.newIntent(App.mContext, Marker.Kind.bookmark, 0L));
        });
        V.get(view, R.id.navNote).setOnClickListener(v -> {
            Analyze.trackUINew("me_note");
            Analyze.trackUI("more_item_click", "a1_note");
            startActivity(MarkerListActivity.newIntent(App.mContext, Marker.Kind.note, 0L));
        });
        V.get(view, R.id.navFeedBack).setOnClickListener(v -> {
            Analyze.trackUINew("me_feedback");
            Analyze.trackUI("more_item_click", "a1_feedback");
            Utils.sendFeedback(getContext());
        });
        V.get(view, R.id.navRateUs).setOnClickListener(v -> {
            Analyze.trackUINew("me_rateus");
            Analyze.trackUI("more_item_click", "a1_rate_us");
            // getActivity() is dereferenced directly, which relies on the fragment being attached
            // while its view takes clicks.
            RateUsManager.doShowStarUsDialog(getActivity().getSupportFragmentManager());
        });
        V.get(view, R.id.navShare).setOnClickListener(v -> {
            Analyze.trackUINew("me_share");
            Analyze.trackUI("more_item_click", "a1_share");
            // The referrer parameters are appended after "&" and are already percent-encoded, so
            // they join a query string that the store URL resource is expected to contain.
            ShareUtil.shareText(getContext(), App.mContext.getResources().getString(kjv.bible.kingjamesbible.R.string.app_store_url) + "&referrer=utm_source%3Dshare%26utm_medium%3Ddrawer%26anid%3DdrawerShareClick", App.mContext.getResources().getString(kjv.bible.kingjamesbible.R.string.love_bible_app));
        });
        V.get(view, R.id.navSetting).setOnClickListener(v -> {
            Analyze.trackUINew("me_settings");
            Analyze.trackUI("more_item_click", "a1_setting");
            SettingActivity.start(getActivity());
        });

        V.get(view, R.id.navAbout).setOnClickListener(v -> {
            Analyze.trackUINew("me_about");
            Analyze.trackUI("more_item_click", "a1_about");
            startActivity(AboutActivity.newIntent());
        });

    }

    /**
     * Switches the header between two states. A signed-in user gets the avatar load plus a visible
     * name with the sign-in button hidden; anyone else gets the default avatar, a hidden name and
     * a visible button.
     */
    private void initLoginInfoIfNeed() {
        if (UserInfoManager.getInstance().isUserLogin()) {
            // Loads through the application context, so the request is not bound to this fragment;
            // the result may land after the view is gone. DiskCacheStrategy.DATA caches the
            // downloaded original.
            Glide.with(App.mContext).load(UserInfoManager.getInstance().getLoginUserAvatar()).centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(R.drawable.ic_me_avatar)
                    .error(R.drawable.ic_me_avatar)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
                            // The field is checked when the image arrives, because the load can
                            // finish before the view exists.
                            if (mAvatar != null) mAvatar.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {

                        }
                    });
            // Name and button are updated only together, so one is never switched without the
            // other.
            if (mName != null && mLogin != null) {
                mName.setVisibility(View.VISIBLE);
                mName.setText(UserInfoManager.getInstance().getLoginUserName());
                mLogin.setVisibility(View.GONE);
            }
        } else {
            // Resetting to the default drawable clears any avatar left from a previous login after
            // the user logs out.
            if (mAvatar != null) mAvatar.setImageResource(R.drawable.ic_me_avatar);
            if (mName != null && mLogin != null) {
                mName.setVisibility(View.GONE);
                mLogin.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * EventBus
     */
    @Subscribe
    public void onEvent(Object object) {
        // The parameter type is Object, so the method sorts incoming events with instanceof checks
        // and ignores any null event.
        if (object == null) {
            return;
        }
        // Only a successful login opens MergeLocalDataActivity. It starts before the header
        // refresh below.
        boolean login = object instanceof UserLoginEvent.UserLoginSuccessEvent;
        if (login) {
            MergeLocalDataActivity.start(getActivity());
        }
        // Login success, login failure and logout all refresh the header, and any other event type
        // is ignored.
        if (login
                || object instanceof UserLoginEvent.UserLoginFailedEvent
                || object instanceof UserLoginEvent.UserLoginOutSuccessEvent) {
            initLoginInfoIfNeed();
        }
    }
}

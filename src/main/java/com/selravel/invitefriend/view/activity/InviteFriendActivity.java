/*
 * Shows the invite-a-friend screen. onCreate seeds the friend list with one null entry, binds it
 * to a horizontal RecyclerView and draws the non-Pro state, then fetches joined friends from the
 * share API if a user is logged in. A non-empty result goes to showFriends, which unlocks Pro and
 * shows the user's round avatar and the flower view once there are three or more friends. A failed
 * request shows a network-error toast. The loading indicator is shown before the request and
 * hidden when a response reaches onFriendsLoaded or the request fails. The invite button sends
 * logged-out users to login and otherwise opens the share flow.
 */
package com.selravel.invitefriend.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.minovex.library.base.CollectionUtil;
import app.network2.CommonResponse;
import com.selravel.base.App;
import com.selravel.base.BaseActivity;
import com.selravel.invitefriend.bean.InviteFriend;
import com.selravel.login.view.LoginActivity;
import com.selravel.network.bean.ApiSubscriber;
import com.selravel.utils.ToastUtil;
import com.minovex.library.base.ViewUtil;
import com.selravel.widget.CircleTransform;

import account.UserManager;
import core.app.event.EventHub;
import com.selravel.invitefriend.view.adapter.JoinedFriendAdapter;
import com.selravel.network.Api;
import core.app.share.InviteShareHelper;
import core.app.subscription.manager.ProManager;
import com.minovex.library.common.network.rx.RxSchedulers;

import java.util.ArrayList;

import kjv.bible.kingjamesbible.R;

import org.greenrobot.eventbus.Subscribe;

public class InviteFriendActivity extends BaseActivity {

    /**
     * Backing list for the adapter built in onCreate; it only ever holds the seeded null entry,
     * because fetched data reaches showFriends as a parameter instead of being stored here.
     */
    private ArrayList<InviteFriend> friends = new ArrayList<>();
    private JoinedFriendAdapter friendsAdapter;

    private ProgressBar loadingIndicator;
    private ImageView avatarImage;
    private ImageView flowerImage;
    private Button inviteButton;
    private RecyclerView friendsRecyclerView;

    /**
     * Without a login the request is skipped and the indicator is left untouched, so the screen
     * keeps the placeholder state drawn in onCreate.
     */
    private void loadFriendsIfLoggedIn() {
        if (UserManager.getInstance().isLoggedIn()) {
            if (loadingIndicator != null) loadingIndicator.setVisibility(View.VISIBLE);
            requestFriends();
        }
    }

    private void initViews() {
        flowerImage = ViewUtil.findView(this, R.id.inviteFriendFlower);
        avatarImage = ViewUtil.findView(this, R.id.inviteAvatarImg);
        inviteButton = ViewUtil.findView(this, R.id.inviteBtn);

        friendsRecyclerView = ViewUtil.findView(this, R.id.friendJoinedRecycleView);
        loadingIndicator = ViewUtil.findView(this, R.id.loadingIndicatorAll);
    }

    private void onInviteClicked(View view) {
        invite();
    }

    /**
     * Asks the share API for the users who joined through the current user's id. A failure reports
     * through onLoadFailed; a null response is dropped without reaching onFriendsLoaded, so the
     * indicator is not hidden in that case.
     */
    private void requestFriends() {
        Api.getInstance().share()
                .getSharer(UserManager.getInstance().getUserId())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<CommonResponse<ArrayList<InviteFriend>>>() {
                    @Override
                    public void onFailure(Throwable e) {
                        e.printStackTrace();
                        onLoadFailed();
                    }

                    @Override
                    public void onSuccess(CommonResponse<ArrayList<InviteFriend>> response) {
                        if (response != null) {
                            ArrayList<InviteFriend> friends = response.getData();
                            onFriendsLoaded(friends);
                        }
                    }
                });
    }

    /**
     * Hides the indicator first; a list that CollectionUtil.isEmpty reports as empty leaves the
     * screen as onCreate drew it, and only a non-empty list is passed on.
     */
    private void onFriendsLoaded(ArrayList<InviteFriend> friends) {
        if (loadingIndicator != null) loadingIndicator.setVisibility(View.GONE);
        if (!CollectionUtil.isEmpty(friends)) {
            showFriends(friends);
        }
    }

    private void onLoadFailed() {
        ToastUtil.showShortText(App.instance.getResources().getString(R.string.network_error_message));
        if (loadingIndicator != null) loadingIndicator.setVisibility(View.GONE);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, InviteFriendActivity.class));
    }

    /**
     * Chooses the reward state from the list size, wires the invite button and rebinds the list.
     * With the one-item seeded list from onCreate this takes the non-Pro branch.
     */
    private void showFriends(ArrayList<InviteFriend> friends) {

        // Example: three joined friends give size 3, so Pro is unlocked, a toast shows and the
        // user's avatar loads with a circle transform; two friends fall through to the placeholder
        // image.
        if (friends.size() >= 3) { //can get Pro
            ToastUtil.showShortText(App.instance.getResources().getString(R.string.you_are_pro));
            ProManager.getInstance().unlockPro();

            Glide.with(App.instance)
                    .load(UserManager.getInstance().getAvatar())
                    .transform(new CircleTransform(this))
                    .placeholder(R.drawable.img_invite_friend)
                    .error(R.drawable.img_invite_friend)
                    .into(avatarImage);

            flowerImage.setVisibility(View.VISIBLE); //show Pro Flag
        } else {
            Glide.with(App.instance)
                    .load(R.drawable.img_invite_friend)
                    .placeholder(R.drawable.img_invite_friend)
                    .error(R.drawable.img_invite_friend)
                    .into(avatarImage);

            flowerImage.setVisibility(View.GONE);
        }
        inviteButton.setOnClickListener(v -> onInviteClicked(v));

        // friendsAdapter is assigned in onCreate before the first call and never set back to null,
        // so after onCreate this block always runs and replaces the adapter with a fresh one
        // holding the given list.
        if (friendsAdapter != null) {
            //refresh recyclerView
            friendsAdapter = new JoinedFriendAdapter(this);
            friendsAdapter.setData(friends);
            friendsRecyclerView.setAdapter(friendsAdapter);
            friendsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Logged-out users are sent to login with a source tag and no share happens; the share flow
     * runs only for a logged-in user.
     */
    public void invite() {
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginActivity.start(this, "a1_podcast_invite_friend");
            return;
        }
        new InviteShareHelper().share(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        setupToolbar("");

        initViews();

        if (!EventHub.getDefault().isRegistered(this)) {
            EventHub.getDefault().register(this);
        }

        // Seeds a single null entry so the list has one item before any data arrives; the
        // showFriends call below therefore sees size 1.
        friends.add(null);
        friendsAdapter = new JoinedFriendAdapter(this);
        friendsAdapter.setData(friends);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        friendsRecyclerView.setLayoutManager(layoutManager);
        friendsRecyclerView.setAdapter(friendsAdapter);

        // Runs after friendsAdapter is assigned so the rebinding block in showFriends executes;
        // the fetch starts only after this first render.
        showFriends(friends);
        loadFriendsIfLoggedIn();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventHub.getDefault().isRegistered(this)) {
            EventHub.getDefault().unregister(this);
        }
    }

    /**
     * Receives every object posted while the activity is registered, between onCreate and
     * onDestroy, and ignores it.
     */
    @Subscribe
    public void onEvent(Object obj) {
    }
}

/*
 * Feeds a RecyclerView with friends who joined through invites, from a list given to setData. Up
 * to three friends are drawn together in one three-slot row by VHolderThree; four or more give one
 * VHolderOne row per friend. Each slot shows either a friend's circle-cropped avatar, name and
 * success mark, or the add-friend drawable. Tapping an empty slot reaches the owning
 * InviteFriendActivity through showInviteDialog; in the three-slot row it first checks login with
 * UserManager and otherwise starts LoginActivity. Both holders read the shared mFriends list:
 * VHolderOne by adapter position, VHolderThree by indexes 0 to 2.
 */
package com.selravel.invitefriend.view.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selravel.utils.V;
import com.selravel.base.App;
import com.selravel.invitefriend.bean.InviteFriend;
import com.selravel.invitefriend.view.activity.InviteFriendActivity;
import com.selravel.login.view.LoginActivity;
import account.UserManager;
import com.selravel.widget.CircleTransform;

import java.util.ArrayList;

import kjv.bible.kingjamesbible.R;

public class JoinedFriendAdapter extends RecyclerView.Adapter {


    /**
     * Used only to open the invite flow, and only while the activity is not finishing.
     */
    private final InviteFriendActivity mInviteFriendActivity;
    /**
     * Null until the first setData call; while null, getItemCount is 0 and nothing is bound.
     */
    private ArrayList<InviteFriend> mFriends;

    public JoinedFriendAdapter(InviteFriendActivity inviteFriendActivity) {
        this.mInviteFriendActivity = inviteFriendActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // The holder type comes from the list size through getItemViewType. With 0 to 3
        // friends getItemCount is 1, so the three-slot holder is used. With 4 friends it is 4, so
        // every row gets a one-slot holder.
        if (type == 0) {
            return new VHolderThree(viewGroup);
        } else {
            return new VHolderOne(viewGroup);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The count is never 2 or 3 here: it is 0, 1 or more than 3, so this test separates the
        // single combined row from one row per friend.
        return getItemCount() < 3 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vHolder, int position) {
        // The holder type picks the binding; a VHolderThree ignores position and draws from the
        // whole list.
        if (vHolder instanceof VHolderThree) {
            ((VHolderThree) vHolder).showAllDate();
        } else if (vHolder instanceof VHolderOne) {
            ((VHolderOne) vHolder).setDate(mFriends.get(position));
        }
    }

    // Up to three friends are shown together in a single row item
    @Override
    public int getItemCount() {
        if (mFriends == null) {
            return 0;
        } else if (mFriends.size() <= 3) {
            return 1;
        }
        // With four or more friends each row is one friend, so position indexes mFriends directly.
        return mFriends.size();
    }

    /**
     * On the first call the caller's list itself becomes the backing list and no change is
     * notified; later calls copy the new items into that same list and notify. A null argument on
     * a later call makes addAll throw a NullPointerException.
     */
    public void setData(ArrayList<InviteFriend> friends) {
        if (mFriends != null) {
            mFriends.clear();
            notifyDataSetChanged();
            mFriends.addAll(friends);
            notifyDataSetChanged();
        } else {
            mFriends = friends;
        }
    }

    /**
     * One-slot row used when there are four or more friends; it finds its views by the slot-1 ids.
     */
    private class VHolderOne extends RecyclerView.ViewHolder {
        private ImageView friendImg1;
        private TextView friendName1;
        private RelativeLayout friendContainer1;
        private ImageView friendInviteSuccessImg1;

        public VHolderOne(ViewGroup container) {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            super(LayoutInflater.from(container.getContext()).inflate(R.layout.item_view_friend, container, false));
            initView();
        }

        private void initView() {
            friendImg1 = V.get(itemView, yuku.alkitab.debug.R.id.friendImg1);
            friendName1 = V.get(itemView, yuku.alkitab.debug.R.id.friendName1);
            friendContainer1 = V.get(itemView, yuku.alkitab.debug.R.id.friendContainer1);
            friendInviteSuccessImg1 = V.get(itemView, yuku.alkitab.debug.R.id.friendInviteSuccessImg1);
        }

        public void setDate(InviteFriend inviteFriend) {
            // If the layout lacks these views the row is left unbound.
            if (friendImg1 == null || friendName1 == null) {
                return;
            }
            // A null entry is drawn as an empty slot whose tap invites directly, with no login
            // check.
            if (inviteFriend == null) {
                Glide.with(App.mContext).load(yuku.alkitab.debug.R.drawable.ic_add_friend)
                        .placeholder(yuku.alkitab.debug.R.drawable.ic_add_friend)
                        .error(yuku.alkitab.debug.R.drawable.ic_add_friend)
                        .transform(new CircleTransform(App.mContext)).into(friendImg1);
                friendImg1.setOnClickListener(v -> {
                    showInviteDialog();
                });
                friendName1.setText("");
                friendInviteSuccessImg1.setVisibility(View.GONE);
            } else {
                Glide.with(App.mContext).load(inviteFriend.avatar)
                        .placeholder(yuku.alkitab.debug.R.drawable.ic_add_friend)
                        .error(yuku.alkitab.debug.R.drawable.ic_add_friend)
                        .transform(new CircleTransform(App.mContext)).into(friendImg1);
                // Clearing the listener matters because holders are reused; a holder that last
                // showed a null entry would otherwise keep its invite listener.
                friendImg1.setOnClickListener(null);
                friendName1.setText(inviteFriend.name);
                friendInviteSuccessImg1.setVisibility(View.VISIBLE);
            }
            if(friendContainer1!=null){
                friendContainer1.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Three-slot row; slots 1, 2 and 3 show mFriends indexes 0, 1 and 2.
     */
    private class VHolderThree extends RecyclerView.ViewHolder {
        private ImageView friendImg1;
        private TextView friendName1;
        private RelativeLayout friendContainer1;
        private ImageView friendInviteSuccessImg1;

        private ImageView friendImg2;
        private TextView friendName2;
        private RelativeLayout friendContainer2;
        private ImageView friendInviteSuccessImg2;

        private ImageView friendImg3;
        private TextView friendName3;
        private RelativeLayout friendContainer3;
        private ImageView friendInviteSuccessImg3;

        public VHolderThree(ViewGroup container) {
            super(LayoutInflater.from(container.getContext()).inflate(R.layout.item_view_friend_three, container, false));
            initView();
        }

        private void initView() {
            friendImg1 = V.get(itemView, yuku.alkitab.debug.R.id.friendImg1);
            friendName1 = V.get(itemView, yuku.alkitab.debug.R.id.friendName1);

            friendImg2 = V.get(itemView, yuku.alkitab.debug.R.id.friendImg2);
            friendName2 = V.get(itemView, yuku.alkitab.debug.R.id.friendName2);

            friendImg3 = V.get(itemView, yuku.alkitab.debug.R.id.friendImg3);
            friendName3 = V.get(itemView, yuku.alkitab.debug.R.id.friendName3);

            friendContainer1 = V.get(itemView, yuku.alkitab.debug.R.id.friendContainer1);
            friendContainer2 = V.get(itemView, yuku.alkitab.debug.R.id.friendContainer2);
            friendContainer3 = V.get(itemView, yuku.alkitab.debug.R.id.friendContainer3);

            friendInviteSuccessImg1 = V.get(itemView, yuku.alkitab.debug.R.id.friendInviteSuccessImg1);
            friendInviteSuccessImg2 = V.get(itemView, yuku.alkitab.debug.R.id.friendInviteSuccessImg2);
            friendInviteSuccessImg3 = V.get(itemView, yuku.alkitab.debug.R.id.friendInviteSuccessImg3);

        }

        /**
         * Works in order: show all containers, reset slots past the list size to empty, fill the
         * slots that have entries, then give empty slots their tap listeners.
         */
        public void showAllDate() {
            if (mFriends == null) {
                return;
            }
            if (friendContainer1 != null) {
                friendContainer1.setVisibility(View.VISIBLE);
            }
            if (friendContainer2 != null) {
                friendContainer2.setVisibility(View.VISIBLE);
            }
            if (friendContainer3 != null) {
                friendContainer3.setVisibility(View.VISIBLE);
            }
            // All three images are needed; if one is missing, only the containers are made
            // visible.
            if (friendImg3 == null || friendImg2 == null || friendImg1 == null) {
                return;
            }
            // Example: with one friend, slots 3 and 2 are reset here and slot 1 is filled below.
            // The reset clears friends a reused holder may still show.
            if (mFriends.size() < 3) {
                showEmptySlot(friendImg3, friendName3, friendInviteSuccessImg3);
            }
            if (mFriends.size() < 2) {
                showEmptySlot(friendImg2, friendName2, friendInviteSuccessImg2);
            }
            if (mFriends.size() < 1) {
                showEmptySlot(friendImg1, friendName1, friendInviteSuccessImg1);
            }
            // Cases fall through so that every present friend slot gets filled
            switch (mFriends.size()) {
                // Example: size 2 enters at case 2, binding index 1 into slot 2 and then index 0
                // into slot 1; size 0 matches no case and keeps the empty slots set above.
                case 3:
                    InviteFriend friend3 = mFriends.get(2);
                    // A null entry becomes an add-friend slot that invites without a login check;
                    // its name and success mark are left as they were.
                    if (friend3 == null) {
                        Glide.with(App.mContext).load(yuku.alkitab.debug.R.drawable.ic_add_friend)
                                .placeholder(yuku.alkitab.debug.R.drawable.ic_add_friend)
                                .error(yuku.alkitab.debug.R.drawable.ic_add_friend)
                                .transform(new CircleTransform(App.mContext)).into(friendImg3);
                        friendImg3.setOnClickListener(v -> {
                            showInviteDialog();
                        });
                    } else {
                        Glide.with(App.mContext).load(friend3.avatar)
                                .placeholder(yuku.alkitab.debug.R.drawable.ic_add_friend)
                                .error(yuku.alkitab.debug.R.drawable.ic_add_friend)
                                .transform(new CircleTransform(App.mContext)).into(friendImg3);
                        friendName3.setText(friend3.name);
                        friendInviteSuccessImg3.setVisibility(View.VISIBLE);
                    }
                case 2:
                    InviteFriend friend2 = mFriends.get(1);
                    if (friend2 == null) {
                        Glide.with(App.mContext).load(yuku.alkitab.debug.R.drawable.ic_add_friend)
                                .placeholder(yuku.alkitab.debug.R.drawable.ic_add_friend)
                                .error(yuku.alkitab.debug.R.drawable.ic_add_friend)
                                .transform(new CircleTransform(App.mContext)).into(friendImg2);
                        friendImg2.setOnClickListener(v -> {
                            showInviteDialog();
                        });
                    } else {
                        Glide.with(App.mContext).load(friend2.avatar)
                                .placeholder(yuku.alkitab.debug.R.drawable.ic_add_friend)
                                .error(yuku.alkitab.debug.R.drawable.ic_add_friend)
                                .transform(new CircleTransform(App.mContext)).into(friendImg2);
                        friendName2.setText(friend2.name);
                        friendInviteSuccessImg2.setVisibility(View.VISIBLE);
                    }
                case 1:
                    InviteFriend friend1 = mFriends.get(0);
                    if (friend1 == null) {
                        Glide.with(App.mContext).load(yuku.alkitab.debug.R.drawable.ic_add_friend)
                                .placeholder(yuku.alkitab.debug.R.drawable.ic_add_friend)
                                .error(yuku.alkitab.debug.R.drawable.ic_add_friend)
                                .transform(new CircleTransform(App.mContext)).into(friendImg1);
                        friendImg1.setOnClickListener(v -> {
                            showInviteDialog();
                        });
                    } else {
                        Glide.with(App.mContext).load(friend1.avatar)
                                .placeholder(yuku.alkitab.debug.R.drawable.ic_add_friend)
                                .error(yuku.alkitab.debug.R.drawable.ic_add_friend)
                                .transform(new CircleTransform(App.mContext)).into(friendImg1);
                        friendName1.setText(friend1.name);
                        friendInviteSuccessImg1.setVisibility(View.VISIBLE);
                    }
            }

            // Empty slots invite a friend, or ask to log in first; cases fall through
            switch (mFriends.size()) {
                // Traced by size: 0 gives listeners on all three slots; 1 on slots 2 and 3, and on
                // slot 1 when index 0 is null; 2 on slot 3 only; 3 matches no case, so filled
                // slots keep whatever listener they already had.
                case 0:
                    friendImg1.setOnClickListener(v -> {
                        if (UserManager.getInstance().isLoggedIn()) {
                            showInviteDialog();
                        } else {
                            LoginActivity.start(friendImg1.getContext(), "a1_podcast_invite_friend");
                        }
                    });
                case 1:
                    // For a null first entry this replaces the plain invite listener set by the
                    // first switch with the login-aware one.
                    if (mFriends.size() > 0 && mFriends.get(0) == null) {
                        friendImg1.setOnClickListener(v -> {
                            if (UserManager.getInstance().isLoggedIn()) {
                                showInviteDialog();
                            } else {
                                LoginActivity.start(friendImg1.getContext(), "a1_podcast_invite_friend");
                            }
                        });
                    }
                    friendImg2.setOnClickListener(v -> {
                        if (UserManager.getInstance().isLoggedIn()) {
                            showInviteDialog();
                        } else {
                            LoginActivity.start(friendImg2.getContext(), "a1_podcast_invite_friend");
                        }
                    });
                case 2:
                    friendImg3.setOnClickListener(v -> {
                        if (UserManager.getInstance().isLoggedIn()) {
                            showInviteDialog();
                        } else {
                            LoginActivity.start(friendImg3.getContext(), "a1_podcast_invite_friend");
                        }
                    });
                    // Slot 3 is the last slot, so the fall-through ends here.
                    break;
            }
        }

        /**
         * Sets no tap listener; the second switch in showAllDate sets listeners on the same empty
         * slots.
         */
        private void showEmptySlot(ImageView img, TextView name, ImageView successImg) {
            Glide.with(App.mContext).load(yuku.alkitab.debug.R.drawable.ic_add_friend)
                    .placeholder(yuku.alkitab.debug.R.drawable.ic_add_friend)
                    .error(yuku.alkitab.debug.R.drawable.ic_add_friend)
                    .transform(new CircleTransform(App.mContext)).into(img);
            name.setText("");
            successImg.setVisibility(View.GONE);
        }
    }

    /**
     * A tap that arrives while the activity is finishing, or when there is no activity, does
     * nothing.
     */
    private void showInviteDialog() {
        if (mInviteFriendActivity != null && !mInviteFriendActivity.isFinishing()) {
            mInviteFriendActivity.invite();
        }
    }


}

/*
 * Keeps the id of the user who sent an invite deep link in preferences under
 * "inviteFriendOtherUserId" and reports it to the server through postSharer. onGetDeepLinkSuccess
 * stores a non-empty id and posts at once only when the user is logged in.
 * postToServerInviteFriendSuccessIfShould can be called again at any time: it does nothing unless
 * both a stored id and a login exist. The id is removed only after a successful response, so a
 * failed post leaves it stored for the next call.
 */
package com.selravel.invitefriend.manager;

import com.minovex.library.base.Preferences;
import com.minovex.library.base.TextUtil;
import app.network2.CommonResponse;
import com.minovex.library.common.network.rx.RxHelper;
import com.selravel.network.Api;
import com.selravel.network.bean.KJVSubscriber;
import com.selravel.user.UserInfoManager;
import com.socks.library.KLog;

public class InviteFriendManager {
    public static InviteFriendManager inviteFriendManager;

    private InviteFriendManager() {

    }

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both passed the first check from each creating one.
     */
    public static InviteFriendManager getInstance() {
        if (inviteFriendManager == null) {
            synchronized (InviteFriendManager.class) {
                if (inviteFriendManager == null) {
                    inviteFriendManager = new InviteFriendManager();
                }
            }
        }
        return inviteFriendManager;
    }

    /**
     * Null or empty ids are ignored, so an id stored earlier is not replaced by nothing.
     */
    public void onGetDeepLinkSuccess(String otherUserId) {
        if (!TextUtil.isEmpty(otherUserId)) {
            Preferences.setString("inviteFriendOtherUserId", otherUserId);
            if (UserInfoManager.getInstance().isUserLogin()) {
                postToServerInviteFriendSuccessIfShould();
            }
        }
    }

    public void postToServerInviteFriendSuccessIfShould() {
        if (TextUtil.isEmpty(Preferences.getString("inviteFriendOtherUserId"))) {
            KLog.d("InviteFriendManager", "other user id is null, can do nothing");
            return;
        }
        if (!UserInfoManager.getInstance().isUserLogin()) {
            KLog.d("InviteFriendManager", "I have not login, can post to server invite friend");
            return;
        }
        // The id is read from preferences again rather than passed in, so the request always uses
        // whatever id is stored at this moment.
        Api.getInstance().share().postSharer(Preferences.getString("inviteFriendOtherUserId"))
                .compose(RxHelper.applyComputationSchedulers())
                .subscribe(new KJVSubscriber<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse commonResponse) {
                        KLog.d("InviteFriendManager", "post to server invite friend success, delete local code");
                        // Removing the id makes later calls stop at the first check, so the same
                        // invite is not reported twice.
                        if (Preferences.contains("inviteFriendOtherUserId")) {
                            Preferences.remove("inviteFriendOtherUserId");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The stored id is kept here, so a later call retries the post.
                        e.printStackTrace();
                        KLog.d("InviteFriendManager", "post to server invite friend failed");
                    }
                });
    }
}

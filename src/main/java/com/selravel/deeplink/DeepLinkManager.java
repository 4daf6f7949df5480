/*
 * Reads the referral parameters Branch resolves for a launch intent and passes the inviting user's
 * id to a single listener. A caller registers the listener together with the launching activity,
 * which starts a Branch session. The callback discards the result if it arrives after more than
 * 5000 ms, on error or on null params; otherwise it looks for keyOtherUserId. Every callback path
 * ends in onDestroy, which clears the listener and the singleton, so each registration yields at
 * most one callback and the next getInstance builds a new manager.
 */
package com.selravel.deeplink;

import android.support.v7.app.AppCompatActivity;

import com.socks.library.KLog;

import io.branch.referral.Branch;

import org.json.JSONObject;

public class DeepLinkManager {

    private DeepLinkListener mLinkListener;
    /**
     * Start and end times of the Branch session request, compared against the 5000 ms cutoff.
     */
    private long beginGetValueTime;
    private long getValueTimeSuccessTime;
    private static DeepLinkManager deepLinkManager;

    private DeepLinkManager() {
    }

    public static DeepLinkManager getInstance() {
        if (deepLinkManager == null) {
            synchronized (DeepLinkManager.class) {
                if (deepLinkManager == null) {
                    deepLinkManager = new DeepLinkManager();
                }
            }
        }
        return deepLinkManager;
    }

    /**
     * Returns without starting a session if the activity, its intent or the listener is null. The
     * intent's data URI is handed to Branch as the link to resolve.
     */
    public void setDeepLinkListener(DeepLinkListener deepLinkListener, AppCompatActivity activity) {
        if (activity == null || activity.getIntent() == null) return;
        if (deepLinkListener == null) return;
        this.mLinkListener = deepLinkListener;
        beginGetValueTime = System.currentTimeMillis();
        Branch.getInstance().initSession((referringParams, error) -> {
            getValueTimeSuccessTime = System.currentTimeMillis();
            // Late answers are dropped: for example, a request started at t=0 and answered at
            // t=6200 ms never reaches the listener.
            if (getValueTimeSuccessTime - beginGetValueTime > 5000) {
                onDestroy();
                return;
            }
            if (error == null) {
                analyzeParams(referringParams);
            } else {
                KLog.d("DeepLinkManager",error.getMessage());
                onDestroy();
            }
        }, activity.getIntent().getData(), activity);
    }

    private void analyzeParams(JSONObject referringParams) {
        if (referringParams == null) {
            KLog.d("DeepLinkManager","referringParams == null");
            onDestroy();
            return;
        } else
            KLog.d("DeepLinkManager",referringParams.toString());

        try {
            if (referringParams.has("keyOtherUserId")) {
                // String.valueOf turns a numeric or a string id into the same text, so 12345
                // becomes "12345".
                String otherUserId = String.valueOf(referringParams.get("keyOtherUserId"));
                KLog.d("DeepLinkManager", "get deepLink otherUserId is: " + otherUserId);
                if (mLinkListener != null) mLinkListener.onGetInviteFriendIdValue(otherUserId);
            }
        } catch (Exception e) {
            // A JSON read failure is only logged, and the method still falls through to onDestroy.
            e.printStackTrace();
        }
        //结束监听
        onDestroy();
    }

    private void onDestroy() {
        deepLinkManager = null;
        mLinkListener = null;
    }

    /**
     * Callers subclass this to receive the inviting user's id.
     */
    public abstract static class DeepLinkListener {
        public abstract void onGetInviteFriendIdValue(String inviteId);
    }
}

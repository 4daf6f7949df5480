/*
 * Builds a Branch deep link tagged with the logged-in user's id, then offers a two-item dialog
 * that shares an invite through the Facebook share dialog or a generic text share. The short link
 * is generated asynchronously, and its callback writes shareUrl, a page URL carrying the user's
 * name, avatar and the short link. The dialog opens at once, so each choice checks shareUrl and,
 * if it is still empty, requests the short link again and shares from that callback. The Branch
 * object, link properties and CallbackManager are kept in fields so those later callbacks can
 * reuse them.
 */
package com.selravel.share;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.minovex.library.base.TextUtil;
import com.selravel.base.App;
import com.selravel.user.UserInfoManager;
import com.selravel.utils.ShareUtil;
import com.socks.library.KLog;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.LinkProperties;

import java.net.URLEncoder;

import kjv.bible.kingjamesbible.R;

public class ShareController {
    private String shareUrl;
    /**
     * Created lazily on the first Facebook share and reused by every later ShareDialog this
     * instance registers.
     */
    private CallbackManager mFacebookCallback;
    private BranchUniversalObject branchUniversalObject;
    private LinkProperties linkProperties;

    public void shareInviteFriend(final Activity activity) {
        branchUniversalObject = new BranchUniversalObject()
                .setCanonicalIdentifier("http://www.app.example/bvprivacy.html")
                .setTitle("King James Bible - KJV, Audio Bible, Free, Offline")
                .setContentDescription("Get Audio for FREE! Invite your friends to join you.")
                .setContentImageUrl("https://lh3.googleusercontent.com/b3DN6SJ3WHes-WGcWuqxW2iDjOHFM7CN1ziFTPfA1LPnoUxj-0TweV4wqpCtGumSxxM=s180-rw")
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);

        linkProperties = new LinkProperties()
                .setChannel("facebook")
                .setFeature("sharing")
                .addControlParameter("keyOtherUserId", UserInfoManager.getInstance().getLoginUserId());

        // Runs asynchronously; a null url returns early and leaves shareUrl unchanged, so a menu
        // choice made before a successful result finds shareUrl empty.
        branchUniversalObject.generateShortUrl(App.mContext, linkProperties, (url, error) -> {
            if (url == null) {
                return;
            }
            // Name, avatar and short link are each URL-encoded with the platform default charset
            // before going into the query, and the current time in milliseconds makes each
            // generated URL differ.
            shareUrl = "http://bible.app.example/share/KJVBible.html?name=" + URLEncoder.encode(UserInfoManager.getInstance().getLoginUserName()) + "&avatar=" + URLEncoder.encode(UserInfoManager.getInstance().getLoginUserAvatar()) + "&url=" + URLEncoder.encode(url) + "&time=" + System.currentTimeMillis();
        });

        new MaterialDialog.Builder(activity)
                .items(activity.getString(R.string.share_to_facebook), activity.getString(R.string.share_to_others))
                .itemsColor(activity.getResources().getColor(R.color.content_text_colorPrimary))
                .itemsCallback((MaterialDialog dialog, View view, int which, CharSequence text) -> {
                    // which is the index of the tapped item in the order given to items(): 0 for
                    // Facebook, 1 for the generic share.
                    switch (which) {
                        case 0: // facebook
                            // A new ShareDialog is bound to the activity on each tap, while the
                            // callback manager stays shared across taps.
                            ShareDialog shareDialog = new ShareDialog(activity);
                            if (mFacebookCallback == null) {
                                mFacebookCallback = CallbackManager.Factory.create();
                            }
                            shareDialog.registerCallback(mFacebookCallback, new FacebookCallback<Sharer.Result>() {
                                @Override
                                public void onSuccess(Sharer.Result result) {

                                }

                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onError(FacebookException error) {
                                    // Only failures are logged; success and cancel do nothing.
                                    KLog.e(error.toString());
                                }
                            });
                            // Exceptions thrown while building or showing the share content are
                            // printed and swallowed, so the dialog callback returns normally.
                            try {
                                if (TextUtil.isEmpty(shareUrl)) {
                                    // Without both Branch objects nothing is shared; otherwise the
                                    // short link is requested again, and the Facebook dialog opens
                                    // from that callback with content built from the shareUrl
                                    // field rather than the url argument.
                                    if (branchUniversalObject != null && linkProperties != null) {
                                        branchUniversalObject.generateShortUrl(App.mContext, linkProperties, (url, error) -> {
                                            shareDialog.show(new ShareLinkContent.Builder()
                                                    .setQuote(App.mContext.getResources().getString(R.string.get_pro_for_free))
                                                    .setContentUrl(Uri.parse(shareUrl))
                                                    .build());
                                        });
                                    }
                                } else {
                                    shareDialog.show(new ShareLinkContent.Builder()
                                            .setQuote(App.mContext.getResources().getString(R.string.get_pro_for_free))
                                            .setContentUrl(Uri.parse(shareUrl))
                                            .build());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 1:
                            // Same fallback as the Facebook case: with no shareUrl yet, the link
                            // is requested again and the text share is launched from its callback.
                            if (TextUtil.isEmpty(shareUrl)) {
                                if (branchUniversalObject != null && linkProperties != null) {
                                    branchUniversalObject.generateShortUrl(App.mContext, linkProperties, (url, error) -> {
                                        ShareUtil.shareText(activity, shareUrl, App.mContext.getResources().getString(R.string.get_pro_for_free));
                                    });
                                }
                            } else {
                                ShareUtil.shareText(activity, shareUrl, App.mContext.getResources().getString(R.string.get_pro_for_free));
                            }
                            break;
                    }
                })
                .canceledOnTouchOutside(true)
                .show();
    }
}

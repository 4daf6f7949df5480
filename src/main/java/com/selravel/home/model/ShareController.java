/*
 * Builds share links and offers a two-item chooser whose first entry shares through the Facebook
 * ShareDialog and whose second hands text or an image to ShareUtil. Each public share method shows
 * its own chooser, and for Facebook it lazily creates one CallbackManager that later shares reuse.
 * The image path shows a loading dialog, loads the bitmap with Glide and dismisses the dialog
 * either when ShareUtil reports the image saved or when loading fails and text is shared instead.
 * The loading dialog is held in one field, so only one can be tracked at a time.
 */
package com.selravel.home.model;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.minovex.common.analyze.Analyze;
import com.minovex.library.base.TextUtil;
import com.selravel.eventbus.event.ReadShareEvent;
import com.selravel.utils.ShareUtil;
import com.socks.library.KLog;

import kjv.bible.kingjamesbible.R;

public class ShareController {

    /**
     * Created on the first Facebook choice and reused by every later ShareDialog from this
     * instance.
     */
    private CallbackManager mFacebookCallback;
    /**
     * Non-null only while a loading dialog built here may still be showing; dismissLoadingDialog
     * resets it.
     */
    private MaterialDialog mLoadingDialog;

    /**
     * The id is placed directly in the path, e.g. "42" gives .../vod/42.html.
     */
    public static String getVerseShareUrl(String id) {
        return "http://mobile.share-site.example/vod/" + id + ".html";
    }


    /**
     * The current time makes each generated link different, even for the same breadId and date.
     */
    public static String getNewDodShareUrl(DodInfo dodInfo) {
        return "http://bible.share-site.example/share/dod.html" + "?breadId=" + dodInfo.getBreadId() + "&time=" + System.currentTimeMillis() + "&date=" + dodInfo.date;
    }

    /**
     * Facebook is offered only when ShareDialog can show link content; otherwise this goes
     * straight to the image-or-text share with no chooser.
     */
    public void shareVod(final Activity activity, String title, String msg, String url, String imgUrl, String vodText, String vodWord) {
        if (!ShareDialog.canShow(ShareLinkContent.class)) {
            standardShare(activity, imgUrl, vodText, vodWord);
            return;
        }

        new MaterialDialog.Builder(activity)
                .items(activity.getString(R.string.share_to_facebook), activity.getString(R.string.share_to_others))
                .itemsColor(activity.getResources().getColor(R.color.content_text_colorPrimary))
                .itemsCallback((dialog, itemView, position, text) -> {
                    // Positions follow the items order: 0 is Facebook, 1 is the other-apps share.
                    switch (position) {
                        case 0:
                            ShareDialog shareDialog = new ShareDialog(activity);
                            if (mFacebookCallback == null) {
                                mFacebookCallback = CallbackManager.Factory.create();
                            }
                            // The callbacks only log the result; nothing else happens on success,
                            // cancel or error.
                            shareDialog.registerCallback(mFacebookCallback, new FacebookCallback<Sharer.Result>() {
                                @Override
                                public void onError(FacebookException e) {
                                    KLog.e(e.toString());
                                }

                                @Override
                                public void onCancel() {
                                    KLog.d();
                                }

                                @Override
                                public void onSuccess(Sharer.Result result) {
                                    KLog.d();
                                }
                            });
                            // The quote carries the title, and the link is the share page built
                            // from the url argument used as an id.
                            ShareLinkContent content = new ShareLinkContent.Builder()
                                    .setQuote(title)
                                    .setContentUrl(Uri.parse(getVerseShareUrl(url)))
                                    .build();
                            shareDialog.show(content);
                            break;
                        case 1:
                            standardShare(activity, imgUrl, vodText, vodWord);
                            break;
                    }
                })
                .build().show();
    }


    /**
     * Unlike shareVod, this always shows the chooser without checking whether ShareDialog can show
     * link content.
     */
    public void shareDod(final Activity activity, String title, String msg, DodInfo dodInfo) {

        new MaterialDialog.Builder(activity)
                .items(activity.getString(R.string.share_to_facebook), activity.getString(R.string.share_to_others))
                .itemsColor(activity.getResources().getColor(R.color.content_text_colorPrimary))
                .itemsCallback((dialog, itemView, position, text) -> {
                    switch (position) {
                        case 0:
                            ShareDialog shareDialog = new ShareDialog(activity);
                            if (mFacebookCallback == null) {
                                mFacebookCallback = CallbackManager.Factory.create();
                            }
                            shareDialog.registerCallback(mFacebookCallback, new FacebookCallback<Sharer.Result>() {
                                @Override
                                public void onError(FacebookException e) {
                                    KLog.e(e.toString());
                                }

                                @Override
                                public void onCancel() {
                                }

                                @Override
                                public void onSuccess(Sharer.Result result) {
                                }
                            });
                            ShareLinkContent content = new ShareLinkContent.Builder()
                                    .setQuote(title)
                                    .setContentUrl(Uri.parse(getNewDodShareUrl(dodInfo)))
                                    .build();
                            shareDialog.show(content);
                            break;
                        case 1:
                            // Two String arguments pick the text-only overload, which passes the
                            // dod link as the shared text and the title as the third ShareUtil
                            // argument.
                            standardShare(activity, getNewDodShareUrl(dodInfo), title);
                            break;
                    }
                })
                .build().show();

    }

    /**
     * Shows the loading dialog first, so every outcome below has to dismiss it. A loaded bitmap
     * goes to ShareUtil.shareImage, and the dialog closes only when that reports the image saved.
     */
    private void standardShare(final Activity activity, String voImgUrl, String vodText, String vodWord) {
        showLoadingDialog(activity);
        // DATA caches the original download, so sharing the same image again skips the network.
        Glide.with(activity).asBitmap().load(voImgUrl).diskCacheStrategy(DiskCacheStrategy.DATA).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                dismissLoadingDialog();
                // Fall back to sharing the text when the image can't be loaded
                if (!TextUtils.isEmpty(vodText) && !TextUtils.isEmpty(vodWord)) {
                    // For example, "For God so loved" and "John 3:16" become "For God so loved
                    // John 3:16".
                    String vodMsg = vodText + " " + vodWord;
                    Resources resources = activity.getResources();
                    ShareUtil.shareText(activity, vodMsg, resources.getString(R.string.version_menu_share));
                    return;
                }
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {}

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                ShareUtil.shareImage(activity, resource, new ShareUtil.ShareImageStateListener() {
                    @Override
                    public void onSaveImageStarted() {

                    }

                    @Override
                    public void onSaveImageFinished(Uri imgUri) {
                        dismissLoadingDialog();
                    }
                });
            }
        });
    }

    private void standardShare(Activity activity, String content, String title) {
        ShareUtil.shareText(activity, content, title);
    }


    private void showLoadingDialog(Activity mActivity) {
        // Guards against stacking a second dialog when a share starts while one is already
        // showing.
        if (isShowingLoadingDialog()) {
            return;
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(mActivity);
        // An indeterminate spinner, since the load reports no progress.
        builder.progress(true, 0);
        builder.content(R.string.loading_dot);
        // The back key can close it, but touches outside cannot.
        builder.cancelable(true);
        mLoadingDialog = builder.build();
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.show();
    }

    private void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // The field is cleared even when the dialog was already gone, so the next
        // showLoadingDialog builds a fresh one.
        mLoadingDialog = null;
    }

    private boolean isShowingLoadingDialog() {
        return mLoadingDialog != null && mLoadingDialog.isShowing();
    }


    /**
     * Returns at once on a null event; otherwise it shows the chooser, and choice 0 sends the
     * event's title and content through a generated share page to Facebook.
     */
    public void shareReadVerse(Activity activity, ReadShareEvent shareEvent) {
        if (shareEvent == null) {
            return;
        }

        new MaterialDialog.Builder(activity)
                .items(activity.getString(R.string.share_to_facebook), activity.getString(R.string.share_to_others))
                .itemsColor(activity.getResources().getColor(R.color.content_text_colorPrimary))
                .itemsCallback((dialog, itemView, position, text) -> {
                    switch (position) {
                        case 0:
                            // Each choice records its own analytics event before sharing.
                            Analyze.trackUINew("bible_verse_share_fb");
                            ShareDialog shareDialog = new ShareDialog(activity);
                            if (mFacebookCallback == null) {
                                mFacebookCallback = CallbackManager.Factory.create();
                            }
                            shareDialog.registerCallback(mFacebookCallback, new FacebookCallback<Sharer.Result>() {
                                @Override
                                public void onError(FacebookException e) {
                                    KLog.e(e.toString());
                                }

                                @Override
                                public void onCancel() {
                                }

                                @Override
                                public void onSuccess(Sharer.Result result) {
                                }
                            });
                            // Any exception while building or showing the Facebook share is
                            // printed, and nothing is shared.
                            try {
                                if (shareEvent.mContent != null) {
                                    // The event's content is overwritten in place, so anything
                                    // that later reads this same event sees <br/> in place of each
                                    // line break.
                                    String desc = shareEvent.mContent.replace("\n", "<br/>");
                                    shareEvent.mContent = desc;
                                }
                                ShareLinkContent content = new ShareLinkContent.Builder()

                                        .setQuote(shareEvent.mTitle)
                                        .setContentUrl(Uri.parse(ServerUrlManager.getReadVerseShareUrl(shareEvent.mTitle, shareEvent.mContent)))
                                        .build();

                                shareDialog.show(content);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 1:
                            Analyze.trackUINew("bible_verse_share_other");
                            // Empty or null content shares only the fixed share-url string;
                            // otherwise the content and that string are joined by one space.
                            if (TextUtil.isEmpty(shareEvent.mContent)) {
                                ShareUtil.shareText(activity, activity.getString(R.string.bible_verse_share_url), "");
                            } else {
                                ShareUtil.shareText(activity, shareEvent.mContent + " " + activity.getString(R.string.bible_verse_share_url), "");
                            }
                            break;
                    }
                })
                .canceledOnTouchOutside(true)
                .show();
    }


}

/*
 * Binds a layout rooted in a ConstraintLayout to twelve public final view fields: an animation
 * view, an info view, like and share controls with their text and images, a mask view and a verse
 * image. Eleven are found by id, and llDaily is the root itself. Both inflate overloads pass the
 * inflated tree to bind. bind checks the ids in declaration order and throws on the first one that
 * is absent, naming it by resource name. Otherwise it returns a holder whose getters and fields
 * are plain stored references.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.selravel.home.view.widget.DailyInfoView;

import kjv.bible.kingjamesbible.R;

public final class ViewVodHeadBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView animationViewLike;

    @NonNull
    public final DailyInfoView dailyInfo;

    @NonNull
    public final ConstraintLayout headOperateCl;

    @NonNull
    public final View imageMaskView;

    @NonNull
    public final View likeAreaView;

    @NonNull
    public final TextView likeTv;

    /**
     * Holds the root view, so it is identical to getRoot(). It is obtained by cast, not lookup,
     * and is never part of the missing-id check.
     */
    @NonNull
    public final ConstraintLayout llDaily;

    @NonNull
    public final View shareAreaView;

    @NonNull
    public final ImageView shareImg;

    @NonNull
    public final TextView shareTv;

    @NonNull
    public final ConstraintLayout shareViewCl;

    @NonNull
    public final ImageView verseImg;

    /**
     * Private constructor. Only bind creates instances, and only after every lookup succeeded.
     */
    private ViewVodHeadBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView animationViewLike, @NonNull DailyInfoView dailyInfo,
            @NonNull ConstraintLayout headOperateCl, @NonNull View imageMaskView,
            @NonNull View likeAreaView, @NonNull TextView likeTv, @NonNull ConstraintLayout llDaily,
            @NonNull View shareAreaView, @NonNull ImageView shareImg, @NonNull TextView shareTv,
            @NonNull ConstraintLayout shareViewCl, @NonNull ImageView verseImg) {
        this.rootView = rootView;
        this.animationViewLike = animationViewLike;
        this.dailyInfo = dailyInfo;
        this.headOperateCl = headOperateCl;
        this.imageMaskView = imageMaskView;
        this.likeAreaView = likeAreaView;
        this.likeTv = likeTv;
        this.llDaily = llDaily;
        this.shareAreaView = shareAreaView;
        this.shareImg = shareImg;
        this.shareTv = shareTv;
        this.shareViewCl = shareViewCl;
        this.verseImg = verseImg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewVodHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewVodHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater's attach flag is always false, so the returned view is the layout root. The
        // optional addView keeps bind working on that root even when attaching.
        View root = inflater.inflate(R.layout.view_vod_head, parent, false);
        // A true attachToParent needs a non-null parent, or addView fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewVodHeadBinding bind(@NonNull View rootView) {
        // On a missing view, leaves the block with that view's id in id.
        int id;
        // The first null lookup breaks out with id set to that view's id. Example: if
        // animationViewLike, dailyInfo and headOperateCl resolve but imageMaskView does not, the
        // exception names R.id.imageMaskView, and likeAreaView onward are never looked up.
        missingId: {
            id = R.id.animationViewLike;
            LottieAnimationView animationViewLike = rootView.findViewById(id);
            if (animationViewLike == null) {
                break missingId;
            }

            id = R.id.dailyInfo;
            DailyInfoView dailyInfo = rootView.findViewById(id);
            if (dailyInfo == null) {
                break missingId;
            }

            id = R.id.headOperateCl;
            ConstraintLayout headOperateCl = rootView.findViewById(id);
            if (headOperateCl == null) {
                break missingId;
            }

            id = R.id.imageMaskView;
            View imageMaskView = rootView.findViewById(id);
            if (imageMaskView == null) {
                break missingId;
            }

            id = R.id.likeAreaView;
            View likeAreaView = rootView.findViewById(id);
            if (likeAreaView == null) {
                break missingId;
            }

            id = R.id.likeTv;
            TextView likeTv = rootView.findViewById(id);
            if (likeTv == null) {
                break missingId;
            }

            // The root doubles as llDaily. This cast throws ClassCastException if the root is not
            // a ConstraintLayout, before any of the remaining ids are checked.
            ConstraintLayout llDaily = (ConstraintLayout) rootView;

            id = R.id.shareAreaView;
            View shareAreaView = rootView.findViewById(id);
            if (shareAreaView == null) {
                break missingId;
            }

            id = R.id.shareImg;
            ImageView shareImg = rootView.findViewById(id);
            if (shareImg == null) {
                break missingId;
            }

            id = R.id.shareTv;
            TextView shareTv = rootView.findViewById(id);
            if (shareTv == null) {
                break missingId;
            }

            id = R.id.shareViewCl;
            ConstraintLayout shareViewCl = rootView.findViewById(id);
            if (shareViewCl == null) {
                break missingId;
            }

            id = R.id.verseImg;
            ImageView verseImg = rootView.findViewById(id);
            if (verseImg == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded. The root is cast a second time for
            // the rootView field, giving the same object as llDaily.
            return new ViewVodHeadBinding((ConstraintLayout) rootView, animationViewLike, dailyInfo,
                    headOperateCl, imageMaskView, likeAreaView, likeTv, llDaily, shareAreaView,
                    shareImg, shareTv, shareViewCl, verseImg);
        }
        // id still holds the value from the failed step, and getResourceName gives its
        // package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

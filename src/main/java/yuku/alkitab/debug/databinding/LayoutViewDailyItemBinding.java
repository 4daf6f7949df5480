/*
 * Binds the layout_view_daily_item layout to fourteen child views, including a
 * LottieAnimationView, a DailyInfoView, a CustomFontTextView and two RelativeLayout containers.
 * inflate adds the layout's views straight into the required parent, then binds against that
 * parent. As a result, getRoot returns the parent and not a root of the layout. bind searches for
 * the fourteen ids one at a time in declaration order and stops at the first one that is missing.
 * The binding is constructed only when all fourteen views are present, so every public field is
 * non-null afterwards.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.selravel.home.view.widget.DailyInfoView;
import com.selravel.widget.CustomFontTextView;

import kjv.bible.kingjamesbible.R;

public final class LayoutViewDailyItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * The fields are assigned once in the constructor and never change, so they keep referring to
     * the views found at bind time.
     */
    @NonNull
    public final LottieAnimationView animationViewLike;

    @NonNull
    public final TextView contentTitleTv;

    @NonNull
    public final CustomFontTextView contentTv;

    @NonNull
    public final ImageView dailyImg;

    @NonNull
    public final DailyInfoView dailyInfo;

    @NonNull
    public final TextView dailyTitle;

    @NonNull
    public final RelativeLayout imgContainer;

    @NonNull
    public final View likeAreaView;

    @NonNull
    public final TextView likeTv;

    @NonNull
    public final TextView readFullThoughtsTv;

    @NonNull
    public final View shareAreaView;

    @NonNull
    public final ImageView shareImg;

    @NonNull
    public final TextView shareTv;

    @NonNull
    public final RelativeLayout shareViewRl;

    /**
     * Private, so instances come only from bind, after all fourteen lookups have succeeded.
     */
    private LayoutViewDailyItemBinding(@NonNull View rootView,
            @NonNull LottieAnimationView animationViewLike, @NonNull TextView contentTitleTv,
            @NonNull CustomFontTextView contentTv, @NonNull ImageView dailyImg,
            @NonNull DailyInfoView dailyInfo, @NonNull TextView dailyTitle,
            @NonNull RelativeLayout imgContainer, @NonNull View likeAreaView,
            @NonNull TextView likeTv, @NonNull TextView readFullThoughtsTv,
            @NonNull View shareAreaView, @NonNull ImageView shareImg, @NonNull TextView shareTv,
            @NonNull RelativeLayout shareViewRl) {
        this.rootView = rootView;
        this.animationViewLike = animationViewLike;
        this.contentTitleTv = contentTitleTv;
        this.contentTv = contentTv;
        this.dailyImg = dailyImg;
        this.dailyInfo = dailyInfo;
        this.dailyTitle = dailyTitle;
        this.imgContainer = imgContainer;
        this.likeAreaView = likeAreaView;
        this.likeTv = likeTv;
        this.readFullThoughtsTv = readFullThoughtsTv;
        this.shareAreaView = shareAreaView;
        this.shareImg = shareImg;
        this.shareTv = shareTv;
        this.shareViewRl = shareViewRl;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutViewDailyItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // parent is rejected when null because it both receives the inflated views and is the root
        // that bind searches.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The inflater attaches the layout to parent, and the returned view is not used.
        inflater.inflate(R.layout.layout_view_daily_item, parent);
        // Because bind searches parent, any view already inside parent that has one of these ids
        // can also be matched.
        return bind(parent);
    }

    @NonNull
    public static LayoutViewDailyItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            id = R.id.animationViewLike;
            // findViewById's generic result is cast at assignment, so a view with this id but of
            // another type throws ClassCastException.
            LottieAnimationView animationViewLike = rootView.findViewById(id);
            if (animationViewLike == null) {
                break missingId;
            }

            id = R.id.contentTitleTv;
            TextView contentTitleTv = rootView.findViewById(id);
            if (contentTitleTv == null) {
                break missingId;
            }

            id = R.id.contentTv;
            // contentTv must be a CustomFontTextView, not just a TextView, or the assignment
            // throws ClassCastException.
            CustomFontTextView contentTv = rootView.findViewById(id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.dailyImg;
            ImageView dailyImg = rootView.findViewById(id);
            if (dailyImg == null) {
                break missingId;
            }

            id = R.id.dailyInfo;
            // dailyInfo must be a DailyInfoView, or the assignment throws ClassCastException.
            DailyInfoView dailyInfo = rootView.findViewById(id);
            if (dailyInfo == null) {
                break missingId;
            }

            id = R.id.dailyTitle;
            TextView dailyTitle = rootView.findViewById(id);
            if (dailyTitle == null) {
                break missingId;
            }

            id = R.id.imgContainer;
            // imgContainer and shareViewRl must both be RelativeLayout instances to pass their
            // assignments.
            RelativeLayout imgContainer = rootView.findViewById(id);
            if (imgContainer == null) {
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

            id = R.id.readFullThoughtsTv;
            TextView readFullThoughtsTv = rootView.findViewById(id);
            if (readFullThoughtsTv == null) {
                break missingId;
            }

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

            id = R.id.shareViewRl;
            RelativeLayout shareViewRl = rootView.findViewById(id);
            if (shareViewRl == null) {
                break missingId;
            }

            // Reaching this line means none of the fourteen lookups broke out of the block; the
            // root stays a plain View because it is the parent passed in.
            return new LayoutViewDailyItemBinding((View) rootView, animationViewLike, contentTitleTv, contentTv, dailyImg, dailyInfo, dailyTitle, imgContainer, likeAreaView, likeTv, readFullThoughtsTv, shareAreaView, shareImg, shareTv, shareViewRl);
        }
        // Example: if the first nine views are found but readFullThoughtsTv is missing, id holds
        // R.id.readFullThoughtsTv here, the remaining four ids are never searched, and the message
        // names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

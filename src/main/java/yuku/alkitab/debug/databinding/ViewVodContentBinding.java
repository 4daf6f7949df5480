/*
 * Maps a layout rooted in a ConstraintLayout onto eighteen public final view fields. Seventeen are
 * looked up by id, and one, llDaily, is the root itself. Either inflate overload builds the view
 * tree and passes it to bind. bind walks the ids in a fixed order and stops at the first absent
 * one, throwing with that id's resource name. Once built, the holder only returns stored
 * references, so callers reach every child without repeating findViewById.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selravel.detail.view.widget.DetailAdView;
import com.selravel.widget.BibleReferenceView;
import com.selravel.widget.CustomFontTextView;

import kjv.bible.kingjamesbible.R;

public final class ViewVodContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BibleReferenceView bibleRfv;

    @NonNull
    public final DetailAdView detailAdView;

    @NonNull
    public final CustomFontTextView detailContent;

    @NonNull
    public final CustomFontTextView detailTitle;

    @NonNull
    public final View detailTitleLine;

    @NonNull
    public final ImageView ivFlag;

    @NonNull
    public final ImageView ivYun;

    /**
     * Same object as the one getRoot returns. bind takes it from the root cast instead of a
     * lookup, so it can never be reported missing.
     */
    @NonNull
    public final ConstraintLayout llDaily;

    @NonNull
    public final CustomFontTextView prayerContent;

    @NonNull
    public final CustomFontTextView prayerTitle;

    @NonNull
    public final View prayerTitleLine;

    @NonNull
    public final ConstraintLayout rlFlag;

    @NonNull
    public final RelativeLayout rlGoBible;

    @NonNull
    public final Space topSpace;

    @NonNull
    public final TextView tvFrom;

    @NonNull
    public final CustomFontTextView verseContent;

    @NonNull
    public final CustomFontTextView verseTitle;

    @NonNull
    public final Space vodContentBottomSpace;

    /**
     * Private, so instances come only from bind, after every required child has been found
     * non-null.
     */
    private ViewVodContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull BibleReferenceView bibleRfv, @NonNull DetailAdView detailAdView,
            @NonNull CustomFontTextView detailContent, @NonNull CustomFontTextView detailTitle,
            @NonNull View detailTitleLine, @NonNull ImageView ivFlag, @NonNull ImageView ivYun,
            @NonNull ConstraintLayout llDaily, @NonNull CustomFontTextView prayerContent,
            @NonNull CustomFontTextView prayerTitle, @NonNull View prayerTitleLine,
            @NonNull ConstraintLayout rlFlag, @NonNull RelativeLayout rlGoBible,
            @NonNull Space topSpace, @NonNull TextView tvFrom,
            @NonNull CustomFontTextView verseContent, @NonNull CustomFontTextView verseTitle,
            @NonNull Space vodContentBottomSpace) {
        this.rootView = rootView;
        this.bibleRfv = bibleRfv;
        this.detailAdView = detailAdView;
        this.detailContent = detailContent;
        this.detailTitle = detailTitle;
        this.detailTitleLine = detailTitleLine;
        this.ivFlag = ivFlag;
        this.ivYun = ivYun;
        this.llDaily = llDaily;
        this.prayerContent = prayerContent;
        this.prayerTitle = prayerTitle;
        this.prayerTitleLine = prayerTitleLine;
        this.rlFlag = rlFlag;
        this.rlGoBible = rlGoBible;
        this.topSpace = topSpace;
        this.tvFrom = tvFrom;
        this.verseContent = verseContent;
        this.verseTitle = verseTitle;
        this.vodContentBottomSpace = vodContentBottomSpace;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewVodContentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no ViewGroup to build layout params from. The root's
        // own layout_width and layout_height attributes are therefore not turned into params at
        // this point.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewVodContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag passed to the inflater is always false. Attaching happens separately
        // below, so bind still receives the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.view_vod_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects the root of this layout, which must be a ConstraintLayout. All seventeen looked-up
     * ids must resolve within its subtree.
     */
    @NonNull
    public static ViewVodContentBinding bind(@NonNull View rootView) {
        // On a missing view, leaves the block with that view's id in id.
        int id;
        // The labeled block stands in for seventeen separate throws. Example: if bibleRfv and
        // detail_ad_view resolve but detailContent does not, id holds R.id.detailContent when the
        // block exits, and later ids such as detailTitle are never checked.
        missingId: {
            id = R.id.bibleRfv;
            BibleReferenceView bibleRfv = rootView.findViewById(id);
            if (bibleRfv == null) {
                break missingId;
            }

            id = R.id.detail_ad_view;
            DetailAdView detailAdView = rootView.findViewById(id);
            if (detailAdView == null) {
                break missingId;
            }

            id = R.id.detailContent;
            CustomFontTextView detailContent = rootView.findViewById(id);
            if (detailContent == null) {
                break missingId;
            }

            id = R.id.detailTitle;
            CustomFontTextView detailTitle = rootView.findViewById(id);
            if (detailTitle == null) {
                break missingId;
            }

            id = R.id.detailTitleLine;
            View detailTitleLine = rootView.findViewById(id);
            if (detailTitleLine == null) {
                break missingId;
            }

            id = R.id.iv_flag;
            ImageView ivFlag = rootView.findViewById(id);
            if (ivFlag == null) {
                break missingId;
            }

            id = R.id.iv_yun;
            ImageView ivYun = rootView.findViewById(id);
            if (ivYun == null) {
                break missingId;
            }

            // No lookup here. The root is reused as llDaily, so this cast throws
            // ClassCastException if the root is not a ConstraintLayout, and nothing is reported
            // through the missing-id path.
            ConstraintLayout llDaily = (ConstraintLayout) rootView;

            // Checking continues in field order after the cast, so a missing prayerContent is
            // reported only if every earlier id was found.
            id = R.id.prayerContent;
            CustomFontTextView prayerContent = rootView.findViewById(id);
            if (prayerContent == null) {
                break missingId;
            }

            id = R.id.prayerTitle;
            CustomFontTextView prayerTitle = rootView.findViewById(id);
            if (prayerTitle == null) {
                break missingId;
            }

            id = R.id.prayerTitleLine;
            View prayerTitleLine = rootView.findViewById(id);
            if (prayerTitleLine == null) {
                break missingId;
            }

            id = R.id.rl_flag;
            ConstraintLayout rlFlag = rootView.findViewById(id);
            if (rlFlag == null) {
                break missingId;
            }

            id = R.id.rlGoBible;
            RelativeLayout rlGoBible = rootView.findViewById(id);
            if (rlGoBible == null) {
                break missingId;
            }

            id = R.id.topSpace;
            Space topSpace = rootView.findViewById(id);
            if (topSpace == null) {
                break missingId;
            }

            id = R.id.tv_from;
            TextView tvFrom = rootView.findViewById(id);
            if (tvFrom == null) {
                break missingId;
            }

            id = R.id.verseContent;
            CustomFontTextView verseContent = rootView.findViewById(id);
            if (verseContent == null) {
                break missingId;
            }

            id = R.id.verseTitle;
            CustomFontTextView verseTitle = rootView.findViewById(id);
            if (verseTitle == null) {
                break missingId;
            }

            id = R.id.vodContentBottomSpace;
            Space vodContentBottomSpace = rootView.findViewById(id);
            if (vodContentBottomSpace == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null, which is what keeps the
            // @NonNull promise on each field.
            return new ViewVodContentBinding((ConstraintLayout) rootView, bibleRfv, detailAdView,
                    detailContent, detailTitle, detailTitleLine, ivFlag, ivYun, llDaily,
                    prayerContent, prayerTitle, prayerTitleLine, rlFlag, rlGoBible, topSpace,
                    tvFrom, verseContent, verseTitle, vodContentBottomSpace);
        }
        // Only reachable through a break, so id always names a view that was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the bible cover layout in one object whose public fields give typed access to eight child
 * views, so callers avoid repeated lookups. inflate always puts the layout straight into a parent
 * supplied by the caller, then hands that parent to bind. bind searches it for each view by ID,
 * and the private constructor only stores what bind found. Call inflate, or call bind on a view
 * that already contains the layout, and then read the fields. If any view is absent, binding stops
 * with an exception that names the missing ID.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.Objects;

import kjv.bible.kingjamesbible.R;

public final class LayoutBibleCoverBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ConstraintLayout bibleCoverCl;

    @NonNull
    public final ImageView bibleCoverFlowerBgIv;

    @NonNull
    public final ImageView bibleCoverIv;

    @NonNull
    public final View bibleCoverMaskView;

    @NonNull
    public final ShimmerFrameLayout bibleShimmerFl;

    @NonNull
    public final View bottomView;

    @NonNull
    public final View lightBottomView;

    @NonNull
    public final View topView;

    private LayoutBibleCoverBinding(@NonNull View rootView, @NonNull ConstraintLayout bibleCoverCl,
                                    @NonNull ImageView bibleCoverFlowerBgIv, @NonNull ImageView bibleCoverIv,
                                    @NonNull View bibleCoverMaskView, @NonNull ShimmerFrameLayout bibleShimmerFl,
                                    @NonNull View bottomView, @NonNull View lightBottomView, @NonNull View topView) {
        this.rootView = rootView;
        this.bibleCoverCl = bibleCoverCl;
        this.bibleCoverFlowerBgIv = bibleCoverFlowerBgIv;
        this.bibleCoverIv = bibleCoverIv;
        this.bibleCoverMaskView = bibleCoverMaskView;
        this.bibleShimmerFl = bibleShimmerFl;
        this.bottomView = bottomView;
        this.lightBottomView = lightBottomView;
        this.topView = topView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBibleCoverBinding inflate(@NonNull LayoutInflater inflater,
                                                 @NonNull ViewGroup parent) {
        // With a null parent the inflater would return the new view unattached instead of the
        // parent, so null is rejected up front with a NullPointerException whose message is
        // "parent".
        Objects.requireNonNull(parent, "parent");
        // With a non-null parent, this two-argument call attaches the layout's contents to parent
        // and returns parent itself, so bind searches inside parent and getRoot later returns it.
        View root = inflater.inflate(R.layout.layout_bible_cover, parent);
        return bind(root);
    }

    @NonNull
    public static LayoutBibleCoverBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores its ID in id before searching, and the first lookup that finds nothing
        // breaks out of this block with id still set, so later views are never searched. For
        // example, if bibleCoverCl is found but bibleCoverFlowerBgIv is not, the error names
        // bibleCoverFlowerBgIv even when topView is missing too.
        missingId: {
            id = R.id.bibleCoverCl;
            ConstraintLayout bibleCoverCl = rootView.findViewById(id);
            if (bibleCoverCl == null) {
                break missingId;
            }

            id = R.id.bibleCoverFlowerBgIv;
            ImageView bibleCoverFlowerBgIv = rootView.findViewById(id);
            if (bibleCoverFlowerBgIv == null) {
                break missingId;
            }

            id = R.id.bibleCoverIv;
            ImageView bibleCoverIv = rootView.findViewById(id);
            if (bibleCoverIv == null) {
                break missingId;
            }

            id = R.id.bibleCoverMaskView;
            View bibleCoverMaskView = rootView.findViewById(id);
            if (bibleCoverMaskView == null) {
                break missingId;
            }

            id = R.id.bibleShimmerFl;
            ShimmerFrameLayout bibleShimmerFl = rootView.findViewById(id);
            if (bibleShimmerFl == null) {
                break missingId;
            }

            id = R.id.bottomView;
            View bottomView = rootView.findViewById(id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.lightBottomView;
            View lightBottomView = rootView.findViewById(id);
            if (lightBottomView == null) {
                break missingId;
            }

            id = R.id.topView;
            View topView = rootView.findViewById(id);
            if (topView == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed, so every field of the new binding is
            // non-null.
            return new LayoutBibleCoverBinding(rootView, bibleCoverCl, bibleCoverFlowerBgIv,
                    bibleCoverIv, bibleCoverMaskView, bibleShimmerFl, bottomView, lightBottomView,
                    topView);
        }
        // Turns the numeric ID into its readable package:type/entry resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

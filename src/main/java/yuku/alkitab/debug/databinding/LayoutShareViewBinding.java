/*
 * Binds the layout_share_view layout, whose root is a ConstraintLayout, to eight child views. The
 * single-argument inflate delegates to the three-argument one with no parent. That overload
 * inflates the layout unattached, optionally adds it to the parent and passes the layout root to
 * bind. bind looks up each id in a fixed order and stops at the first one that is missing. It
 * casts the root to ConstraintLayout only once all eight lookups have succeeded.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class LayoutShareViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Space bottomLine;

    @NonNull
    public final TextView closeTv;

    /**
     * downloadView, facebookView and moreView are exposed only as plain View, so callers can use
     * just View methods on them without a cast.
     */
    @NonNull
    public final View downloadView;

    @NonNull
    public final View facebookView;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final ImageView imageView5;

    @NonNull
    public final View moreView;

    /**
     * Private, so a binding exists only after bind has found all eight child views.
     */
    private LayoutShareViewBinding(@NonNull ConstraintLayout rootView, @NonNull Space bottomLine,
            @NonNull TextView closeTv, @NonNull View downloadView, @NonNull View facebookView,
            @NonNull ImageView imageView2, @NonNull ImageView imageView4,
            @NonNull ImageView imageView5, @NonNull View moreView) {
        this.rootView = rootView;
        this.bottomLine = bottomLine;
        this.closeTv = closeTv;
        this.downloadView = downloadView;
        this.facebookView = facebookView;
        this.imageView2 = imageView2;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.moreView = moreView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutShareViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, any layout_* attributes on the layout's root are not turned into
        // layout params, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutShareViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout's own root, not the parent, so bind and getRoot work on
        // the ConstraintLayout even when a parent is given.
        View root = inflater.inflate(R.layout.layout_share_view, parent, false);
        // attachToParent true requires a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutShareViewBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            id = R.id.bottomLine;
            // A view found under an id but of a type that does not match its variable causes
            // ClassCastException at the assignment.
            Space bottomLine = rootView.findViewById(id);
            if (bottomLine == null) {
                break missingId;
            }

            id = R.id.closeTv;
            TextView closeTv = rootView.findViewById(id);
            if (closeTv == null) {
                break missingId;
            }

            id = R.id.downloadView;
            View downloadView = rootView.findViewById(id);
            if (downloadView == null) {
                break missingId;
            }

            id = R.id.facebookView;
            View facebookView = rootView.findViewById(id);
            if (facebookView == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = rootView.findViewById(id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.imageView4;
            ImageView imageView4 = rootView.findViewById(id);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.imageView5;
            ImageView imageView5 = rootView.findViewById(id);
            if (imageView5 == null) {
                break missingId;
            }

            id = R.id.moreView;
            View moreView = rootView.findViewById(id);
            if (moreView == null) {
                break missingId;
            }

            // This cast runs only after every lookup has succeeded, and it throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new LayoutShareViewBinding((ConstraintLayout) rootView, bottomLine, closeTv,
                    downloadView, facebookView, imageView2, imageView4, imageView5, moreView);
        }
        // Example: if downloadView is missing, the block is left with id equal to
        // R.id.downloadView, facebookView and the later ids are never searched, and the message
        // names downloadView's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

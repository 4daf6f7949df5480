/*
 * Holds typed references to the views of the activity_ui_test layout, so callers reach them
 * through fields instead of repeated id lookups. Either inflate overload builds the layout and
 * passes its root to bind. bind looks up eleven child ids under that root in a fixed order and
 * constructs the binding only when every one is found. A missing id stops the lookups and raises a
 * NullPointerException naming that id's resource, so a returned binding has all fields non-null.
 * bind also casts the root to NestedScrollView, so the layout must have that root.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import kjv.bible.kingjamesbible.R;

public final class ActivityUiTestBinding implements ViewBinding {
    /**
     * Root of the inflated layout; the field is private, so outside code reaches it only through
     * getRoot.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView brownShadowTv;

    @NonNull
    public final TextView brownTv;

    @NonNull
    public final ImageView bubbleIv;

    @NonNull
    public final View dividerLineView;

    @NonNull
    public final ImageView dotIv;

    @NonNull
    public final TextView greenShadowTv;

    @NonNull
    public final TextView greenTv;

    @NonNull
    public final TextView hollowTv;

    /**
     * Typed as Lottie's LottieAnimationView rather than a platform view, so bind casts the lookup
     * result to that library class.
     */
    @NonNull
    public final LottieAnimationView resultHeadLv;

    @NonNull
    public final TextView whiteTv;

    @NonNull
    public final TextView whiteTv1;

    /**
     * Private, so instances come only from bind, after it has confirmed that each argument was
     * found.
     */
    private ActivityUiTestBinding(@NonNull NestedScrollView rootView, @NonNull TextView brownShadowTv,
            @NonNull TextView brownTv, @NonNull ImageView bubbleIv, @NonNull View dividerLineView,
            @NonNull ImageView dotIv, @NonNull TextView greenShadowTv, @NonNull TextView greenTv,
            @NonNull TextView hollowTv, @NonNull LottieAnimationView resultHeadLv, @NonNull TextView whiteTv,
            @NonNull TextView whiteTv1) {
        this.rootView = rootView;
        this.brownShadowTv = brownShadowTv;
        this.brownTv = brownTv;
        this.bubbleIv = bubbleIv;
        this.dividerLineView = dividerLineView;
        this.dotIv = dotIv;
        this.greenShadowTv = greenShadowTv;
        this.greenTv = greenTv;
        this.hollowTv = hollowTv;
        this.resultHeadLv = resultHeadLv;
        this.whiteTv = whiteTv;
        this.whiteTv1 = whiteTv1;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUiTestBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with no attaching, so the XML root's layout params are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUiTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach; a non-null parent still supplies layout
        // params, and attaching is done by addView below. With attachToParent true, parent must be
        // non-null because addView is called on it.
        View root = inflater.inflate(R.layout.activity_ui_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUiTestBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Each step stores the id before its lookup, so after a break it still holds the id
            // that failed. For example, if brownShadowTv exists but brownTv does not, id is
            // R.id.brownTv when control reaches the error code.
            id = R.id.brownShadowTv;
            TextView brownShadowTv = (TextView) rootView.findViewById(id);
            if (brownShadowTv == null) {
                break missingId;
            }

            id = R.id.brownTv;
            TextView brownTv = (TextView) rootView.findViewById(id);
            if (brownTv == null) {
                break missingId;
            }

            id = R.id.bubbleIv;
            ImageView bubbleIv = (ImageView) rootView.findViewById(id);
            if (bubbleIv == null) {
                break missingId;
            }

            id = R.id.dividerLineView;
            // Kept as a plain View, so this is the one lookup here without a cast.
            View dividerLineView = rootView.findViewById(id);
            if (dividerLineView == null) {
                break missingId;
            }

            id = R.id.dotIv;
            ImageView dotIv = (ImageView) rootView.findViewById(id);
            if (dotIv == null) {
                break missingId;
            }

            id = R.id.greenShadowTv;
            TextView greenShadowTv = (TextView) rootView.findViewById(id);
            if (greenShadowTv == null) {
                break missingId;
            }

            id = R.id.greenTv;
            TextView greenTv = (TextView) rootView.findViewById(id);
            if (greenTv == null) {
                break missingId;
            }

            id = R.id.hollowTv;
            TextView hollowTv = (TextView) rootView.findViewById(id);
            if (hollowTv == null) {
                break missingId;
            }

            id = R.id.resultHeadLv;
            LottieAnimationView resultHeadLv = (LottieAnimationView) rootView.findViewById(id);
            if (resultHeadLv == null) {
                break missingId;
            }

            id = R.id.whiteTv;
            TextView whiteTv = (TextView) rootView.findViewById(id);
            if (whiteTv == null) {
                break missingId;
            }

            id = R.id.whiteTv1;
            TextView whiteTv1 = (TextView) rootView.findViewById(id);
            if (whiteTv1 == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded. A root that is not a
            // NestedScrollView throws ClassCastException here.
            return new ActivityUiTestBinding((NestedScrollView) rootView, brownShadowTv, brownTv, bubbleIv,
                    dividerLineView, dotIv, greenShadowTv, greenTv, hollowTv, resultHeadLv, whiteTv, whiteTv1);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the id and not a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

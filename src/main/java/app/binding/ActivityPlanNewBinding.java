/*
 * Wraps the inflated activity_plan_new layout, whose root is a FrameLayout, in a ViewBinding. Both
 * inflate overloads inflate the layout detached and then call bind. bind casts the root and stores
 * it twice, as the private root returned by getRoot and as the public container field, so both
 * name the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;

public final class ActivityPlanNewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    private ActivityPlanNewBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPlanNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPlanNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false so the returned view is the layout's own root, which
        // bind needs; attaching is done afterwards with addView, which requires a non-null parent.
        View root = inflater.inflate(LayoutIds.activity_plan_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPlanNewBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime, so this check turns a null argument into a
        // NullPointerException that names rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is needed because the root itself is the container; the cast throws
        // ClassCastException if the layout root is not a FrameLayout.
        FrameLayout container = (FrameLayout) rootView;

        return new ActivityPlanNewBinding((FrameLayout) rootView, container);
    }
}

/*
 * Binds LayoutIds.view_vod_bottom_amen_layout: a RelativeLayout root with two required children, a
 * CustomFontTextView and a plain View. The only inflate overload takes three arguments and hands
 * the new root to bind. bind resolves both children by id and throws a NullPointerException naming
 * the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.selravel.widget.CustomFontTextView;

public final class VodBottomAmenLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CustomFontTextView amenTv;

    /**
     * Declared as View, so bind accepts any view type that carries this id.
     */
    @NonNull
    public final View controlVisibilityView;

    private VodBottomAmenLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull CustomFontTextView amenTv, @NonNull View controlVisibilityView) {
        this.rootView = rootView;
        this.amenTv = amenTv;
        this.controlVisibilityView = controlVisibilityView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VodBottomAmenLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the layout params; the addView below attaches the root and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.view_vod_bottom_amen_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VodBottomAmenLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // amenTv is checked before controlVisibilityView, so when both are absent the message
        // names amenTv.
        missingId: {
            id = ResourceIds.amenTv;
            CustomFontTextView amenTv = ViewBindings.findChildViewById(rootView, id);
            if (amenTv == null) {
                break missingId;
            }

            id = ResourceIds.controlVisibilityView;
            View controlVisibilityView = ViewBindings.findChildViewById(rootView, id);
            if (controlVisibilityView == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, even after both
            // lookups succeed.
            return new VodBottomAmenLayoutBinding((RelativeLayout) rootView, amenTv,
                    controlVisibilityView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a layout rooted in a RelativeLayout to typed fields for a custom-font text view and a
 * plain view. Both inflate overloads end in bind. bind looks up each child by id under the root.
 * It either builds the immutable holder or throws, naming the first id it could not find. After
 * that the holder only hands out the root and the two children, with no further lookups.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.CustomFontTextView;

import kjv.bible.kingjamesbible.R;

public final class ViewVodBottomAmenLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CustomFontTextView amenTv;

    @NonNull
    public final View controlVisibilityView;

    private ViewVodBottomAmenLayoutBinding(@NonNull RelativeLayout rootView,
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
    public static ViewVodBottomAmenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewVodBottomAmenLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching is a separate step, so
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.view_vod_bottom_amen_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewVodBottomAmenLayoutBinding bind(@NonNull View rootView) {
        // On a missing view, leaves the block with that view's id in id.
        int id;
        // Each failed lookup breaks out of the block with id still holding the id just tried. For
        // example, if amenTv resolves but controlVisibilityView does not, id holds
        // R.id.controlVisibilityView when the block exits.
        missingId: {
            id = R.id.amenTv;
            CustomFontTextView amenTv = rootView.findViewById(id);
            if (amenTv == null) {
                break missingId;
            }

            id = R.id.controlVisibilityView;
            View controlVisibilityView = rootView.findViewById(id);
            if (controlVisibilityView == null) {
                break missingId;
            }

            // Reached only when both lookups returned non-null. The cast throws ClassCastException
            // if the given root is not a RelativeLayout.
            return new ViewVodBottomAmenLayoutBinding((RelativeLayout) rootView, amenTv,
                    controlVisibilityView);
        }
        // getResourceName turns the int id into its package:type/entry name, so the message names
        // the resource instead of printing a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

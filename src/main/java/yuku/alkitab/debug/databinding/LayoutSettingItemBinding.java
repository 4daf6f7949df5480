/*
 * Binds the layout_setting_item layout to its three child views, one ImageView and two TextViews.
 * inflate adds the layout's views straight into the required parent, and bind then searches that
 * parent, so the binding's root is the parent itself rather than a separate layout root. bind
 * looks each id up in a fixed order and builds the binding only when all three are found.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class LayoutSettingItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView iv3;

    @NonNull
    public final TextView resultTv;

    @NonNull
    public final TextView titleTv;

    /**
     * Private, so a binding exists only after bind has found every child view.
     */
    private LayoutSettingItemBinding(@NonNull View rootView, @NonNull ImageView iv3,
            @NonNull TextView resultTv, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.iv3 = iv3;
        this.resultTv = resultTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSettingItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The check comes first because parent is both the inflation target and the view that bind
        // searches.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, and its return value is dropped because
        // bind works from parent.
        inflater.inflate(R.layout.layout_setting_item, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutSettingItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            id = R.id.iv3;
            // If the view found under an id has another type, the assignment throws
            // ClassCastException.
            ImageView iv3 = rootView.findViewById(id);
            if (iv3 == null) {
                break missingId;
            }

            id = R.id.resultTv;
            TextView resultTv = rootView.findViewById(id);
            if (resultTv == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = rootView.findViewById(id);
            if (titleTv == null) {
                break missingId;
            }

            return new LayoutSettingItemBinding((View) rootView, iv3, resultTv, titleTv);
        }
        // Example: if iv3 and resultTv are found but titleTv is not, id still holds R.id.titleTv
        // here, so the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

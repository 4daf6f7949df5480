/*
 * Binds the layout_setting_push_item layout to five child views: two Space views, one ImageView
 * and two TextViews. inflate adds the layout into the required parent and binds against that
 * parent, so getRoot returns the parent rather than a layout root. bind searches for bottomSpace,
 * pushStatusIv, resultTv, titleAreaSpace and titleTv in that order, and a binding is built only
 * when every one of them is present.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class LayoutSettingPushItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final Space bottomSpace;

    @NonNull
    public final ImageView pushStatusIv;

    @NonNull
    public final TextView resultTv;

    @NonNull
    public final Space titleAreaSpace;

    @NonNull
    public final TextView titleTv;

    /**
     * Private, so instances come only from bind, after all five lookups have succeeded.
     */
    private LayoutSettingPushItemBinding(@NonNull View rootView, @NonNull Space bottomSpace,
            @NonNull ImageView pushStatusIv, @NonNull TextView resultTv,
            @NonNull Space titleAreaSpace, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.bottomSpace = bottomSpace;
        this.pushStatusIv = pushStatusIv;
        this.resultTv = resultTv;
        this.titleAreaSpace = titleAreaSpace;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSettingPushItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // parent is needed both to receive the inflated views and as the root that bind searches,
        // so null is rejected before inflating.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The returned view is ignored; with a parent given and no attach flag, the inflater
        // attaches the views to parent.
        inflater.inflate(R.layout.layout_setting_push_item, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutSettingPushItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            id = R.id.bottomSpace;
            // The search covers all of rootView's descendants, not only its direct children.
            Space bottomSpace = rootView.findViewById(id);
            if (bottomSpace == null) {
                break missingId;
            }

            id = R.id.pushStatusIv;
            ImageView pushStatusIv = rootView.findViewById(id);
            if (pushStatusIv == null) {
                break missingId;
            }

            id = R.id.resultTv;
            TextView resultTv = rootView.findViewById(id);
            if (resultTv == null) {
                break missingId;
            }

            id = R.id.titleAreaSpace;
            Space titleAreaSpace = rootView.findViewById(id);
            if (titleAreaSpace == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = rootView.findViewById(id);
            if (titleTv == null) {
                break missingId;
            }

            // Reaching this line means none of the five lookups broke out of the block.
            return new LayoutSettingPushItemBinding((View) rootView, bottomSpace, pushStatusIv, resultTv, titleAreaSpace, titleTv);
        }
        // Example: if bottomSpace and pushStatusIv are found but resultTv is missing, the block is
        // left with id equal to R.id.resultTv, titleAreaSpace and titleTv are never searched, and
        // the message names resultTv's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
